/*
 * Static helper that sorts a short array in place in ascending order; its static block registers
 * id 34 and builds an unused instance.
 */
package unnamed;

public final class ShortSort
{

    static
    {
        Static.regClass(34);
        cinitclone();
    }

    public static void cinitclone()
    {
        new ShortSort();
    }

    private ShortSort()
    {
    }

    // Shell sort with gaps 3 and 1
    public static void sortShorts(short data[])
    {
        // The gap goes from 3 to 1 (3 >> 1), and the loop breaks after the pass with gap 1. The
        // difference is taken in int, so it cannot overflow. An empty array is left as it is.
        int h = 3;
        do
        {
            for(int i = h; i < data.length; i++)
            {
                int j = i;
                short t = data[i];
                while(j >= h && data[j - h] - t > 0)
                {
                    data[j] = data[j - h];
                    j -= h;
                }
                data[j] = t;
            }

            if(h == 1)
                break;
            h >>= 1;
        } while(true);
    }

    public static void clears()
    {
    }

}
