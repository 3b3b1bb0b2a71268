/*
 * Container component that keeps an ordered list of child components, lets a pluggable layout size
 * and place them, and passes painting and pointer input on to them. Adding or removing a child
 * sets its parent link, marks this panel and nested panels as needing layout, and clears the
 * owning form's focus vectors. The layout itself is deferred until ensureLayout or paint runs.
 * Scrolling is switched on per axis, and the preferred-size methods and insets reserve scrollbar
 * room only when the preferred content size exceeds the panel's current size.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class Panel extends Component
{

    private AbstractLayout layout;
    private Vector components;
    /**
     * Set by every add or remove and by setShouldLayout(true); ensureLayout clears it and lays the
     * children out once.
     */
    private boolean layoutPending;
    private boolean scrollableX;
    private boolean scrollableY;

    public Panel(AbstractLayout layout)
    {
        components = new Vector();
        layoutPending = true;
        this.layout = layout;
        setFocusable(false);
    }

    public Panel()
    {
        this(new FlowLayout());
    }

    public void setLayout(AbstractLayout layout)
    {
        // This only swaps the layout and marks nothing pending, so a relayout call is needed
        // before the new layout takes effect.
        this.layout = layout;
    }

    protected final void setShouldLayout(boolean layout)
    {
        super.setShouldLayout(layout);
        layoutPending = layout;
        Enumeration children = components.elements();
        // Only a true flag is pushed down to nested panels; false leaves their pending state
        // alone. The form's focus vectors are cleared in both cases.
        if(layoutPending)
            while(children.hasMoreElements()) 
            {
                Component child = (Component)children.nextElement();
                if(child instanceof Panel)
                    ((Panel)child).setShouldLayout(layout);
            }
        Screen display = getComponentForm();
        if(display != null)
            display.clearFocusVectors();
    }

    public final int preferredWidth()
    {
        int scrollbarWidth;
        // With width 100, preferred width 160 and a bar of 6, this returns 166. Inside a
        // horizontally scrolling ancestor it returns 160 with no bar. Otherwise it returns the
        // current width, or the preferred width while the width is 0 or less.
        if(needsHorizontalScroll())
        {
            scrollbarWidth = ScrollRenderer.barHeight();
            return Math.max(getWidth() + scrollbarWidth, getPreferredSize().getWidth() + scrollbarWidth);
        }
        Panel scrollContainer = findScrollableParent();
        if(scrollContainer != null && scrollContainer.needsHorizontalScroll())
            return Math.max(getWidth(), getPreferredSize().getWidth());
        int width = getWidth();
        if(width <= 0)
            return getPreferredSize().getWidth();
        else
            return width;
    }

    public final int preferredHeight()
    {
        int scrollbarWidth;
        // This mirrors preferredWidth, except that the fallback to the preferred height applies
        // while the height is at most 1.
        if(needsVerticalScroll())
        {
            scrollbarWidth = ScrollRenderer.barWidth();
            return Math.max(getHeight() + scrollbarWidth, getPreferredSize().getHeight() + scrollbarWidth);
        }
        Panel scrollContainer = findScrollableParent();
        if(scrollContainer != null && scrollContainer.needsVerticalScroll())
            return Math.max(getHeight(), getPreferredSize().getHeight());
        int height = getHeight();
        if(height <= 1)
            return getPreferredSize().getHeight();
        else
            return height;
    }

    /**
     * Returns the nearest ancestor scrollable on either axis, or null if there is none.
     */
    private Panel findScrollableParent()
    {
        for(Panel panel = getParent(); panel != null; panel = panel.getParent())
            if(panel.isScrollable())
                return panel;

        return null;
    }

    public void add(Component component)
    {
        // A BorderPanelLayout needs a constraint per child, so such panels must use
        // addWithConstraint; other layouts append the child at the end.
        if(layout instanceof BorderPanelLayout)
            throw new IllegalArgumentException("Cannot add component to BorderLayout Container without constraint parameter");
        else
            insert(components.size(), component);
    }

    public final void addWithConstraint(Object constraint, Component component)
    {
        // The layout receives the constraint before the component joins the list and is laid out.
        layout.addWithArgs(constraint, component, this);
        insert(components.size(), component);
    }

    private void insert(int index, Component component)
    {
        // A component may have only one parent, and a Screen can never be nested; both cases throw
        // before any state changes.
        if(component.getParent() != null)
            throw new IllegalArgumentException((new StringBuffer("Component is already contained in Container: ")).append(component.getParent()).toString());
        if(component instanceof Screen)
            throw new IllegalArgumentException("A form cannot be added to a container");
        component.setParent(this);
        components.insertElementAt(component, index);
        setShouldLayout(true);
        // Children are attached at once only when this panel is already initialized; otherwise
        // attachChildren reaches them later through the tree.
        if(isInitialized())
            component.attachChildren();
        Screen display = getComponentForm();
        if(display != null)
            display.clearFocusVectors();
    }

    final void attachChildren()
    {
        // The panel's own attach step runs only once, but the call always recurses, so children
        // added since then are attached too.
        if(!isInitialized())
            super.attachChildren();
        Enumeration children = components.elements();
        while(children.hasMoreElements()) 
            ((Component)children.nextElement()).attachChildren();
    }

    public void remove(Component component)
    {
        // The form is read before setParent(null) is called, while the component is still linked
        // into this tree.
        Screen display = component.getComponentForm();
        layout.onRemoved(component);
        component.detachChildren();
        components.removeElement(component);
        component.setParent((Panel) null);
        component.setShouldLayout(true);
        if(display != null)
        {
            // Focus is cleared when the focused component is the removed one or lies anywhere
            // inside a removed panel, so the form never keeps focus on a detached component.
            if(display.getFocused() == component || component instanceof Panel && ((Panel)component).containsDescendant(display.getFocused()))
                display.setFocused((Component)null);
            display.clearFocusVectors();
            if(component.isAnimated())
                display.deregisterAnimated(component);
        }
        // Both the removed component and this panel are marked for layout, because each one's size
        // situation has changed.
        setShouldLayout(true);
    }

    final void detachChildren()
    {
        super.detachChildren();
        int count = components.size();
        for(int i = 0; i < count; i++)
            ((Component)components.elementAt(i)).detachChildren();

    }

    public void removeAll()
    {
        // Focus is cleared once up front if it lies anywhere inside this panel, before the
        // children are removed one by one.
        Screen display = getComponentForm();
        if(display != null)
        {
            Component currentItem = display.getFocused();
            if(currentItem != null && containsDescendant(currentItem))
                display.setFocused((Component)null);
        }
        // This iterates over a copy, because remove deletes from the components vector during the
        // loop.
        Object items[] = new Object[components.size()];
        components.copyInto(items);
        for(int i = 0; i < items.length; i++)
            remove((Component)items[i]);

    }

    public final void relayout()
    {
        // When attached, the whole form is laid out and repainted, since this panel's size can
        // move its siblings. A detached panel handles only itself.
        setShouldLayout(true);
        Screen display = getComponentForm();
        if(display != null)
        {
            display.ensureLayout();
            display.repaint();
        } else
        {
            ensureLayout();
            repaint();
        }
    }

    public void paint(Painter painter)
    {
        ensureLayout();
        // Children are painted in an origin moved to this panel's position minus the scroll
        // offset, and the second translate restores it exactly.
        painter.translate(getX() - getScrollX(), getY() - getScrollY());
        Enumeration children = components.elements();
        while(children.hasMoreElements()) 
        {
            Component child = (Component)children.nextElement();
            child.paintComponent(painter);
        }
        painter.translate(-getX() + getScrollX(), -getY() + getScrollY());
        if(needsVerticalScroll())
        {
            // The scrollbar gets position and size as fractions of the preferred height. For
            // example, preferred 300, height 100 and scrollY 50 give 1/6 and 1/3.
            Fraction total = new Fraction(getPreferredSize().getHeight());
            Platform.getInstance().getRenderer().paintScrollbar(painter, this, new Fraction(getScrollY()).divide(total), new Fraction(getHeight()).divide(total));
        }
    }

    public final void ensureLayout()
    {
        if(layoutPending)
        {
            // The flag is cleared before laying out, so each pending request triggers at most one
            // pass.
            layoutPending = false;
            layoutChildren();
        }
    }

    final void layoutChildren()
    {
        // The layout places this panel's direct children first; each nested panel is then laid out
        // recursively in child order.
        layout.layoutChild(this);
        for(int i = 0; i < size(); i++)
        {
            Component child = getChild(i);
            if(child instanceof Panel)
                ((Panel)child).layoutChildren();
        }

    }

    public final int size()
    {
        return components.size();
    }

    public final Component getChild(int index)
    {
        return (Component)components.elementAt(index);
    }

    private boolean containsDescendant(Component child)
    {
        // Depth-first search through nested panels, matching with equals.
        for(int i = 0; i < size(); i++)
        {
            Component child2 = getChild(i);
            if(child2.equals(child))
                return true;
            if(child2 instanceof Panel && ((Panel)child2).containsDescendant(child))
                return true;
        }

        return false;
    }

    // A child at focus position 0 is scrolled into view from the origin, others by their bounds
    protected void scrollComponentToVisible(Component component)
    {
        // Returns with nothing done when neither axis scrolls or no component is given.
        if(!isScrollable())
            return;
        if(component == null)
            return;
        if(component.getParent() != null)
        {
            Screen display = getComponentForm();
            if(display != null && display.getFocusPosition(component) == 0)
            {
                int width = component.getX() + component.getWidth();
                int height = component.getY() + component.getHeight();
                scrollRectToVisible(new Rect(0, 0, width, height), component);
                return;
            }
        }
        scrollRectToVisible(component.getBounds(), component);
    }

    public final Component findComponentAt(int x, int y)
    {
        // The search runs from last to first, so later children, which paint over earlier ones,
        // win on overlap. A hit panel is searched again with the same coordinates.
        for(int i = size() - 1; i >= 0; i--)
        {
            Component child = getChild(i);
            if(child.contains(x, y))
            {
                if(child instanceof Panel)
                    return ((Panel)child).findComponentAt(x, y);
                else
                    return child;
            }
        }

        return null;
    }

    public void pointerPressed(int x, int y)
    {
        // While a drag is active, presses are not passed on to children; drags instead go to the
        // superclass.
        if(isDragActivated())
            return;
        Component child = findComponentAt(x, y);
        if(child != null)
            child.pointerPressed(x, y);
    }

    public void pointerDragged(int x, int y)
    {
        if(isDragActivated())
        {
            super.pointerDragged(x, y);
            return;
        }
        Component child = findComponentAt(x, y);
        if(child != null)
            child.pointerDragged(x, y);
    }

    protected Size computeSize()
    {
        // The preferred size comes from the layout, which measures the children.
        return layout.createLayoutData(this);
    }

    protected String describe()
    {
        String layoutName = layout.getClass().getName();
        String shortLayoutName = layoutName.substring(layoutName.lastIndexOf('.') + 1);
        return (new StringBuffer(String.valueOf(super.describe()))).append(", layout = ").append(shortLayoutName).append(", scrollableX = ").append(scrollableX).append(", scrollableY = ").append(scrollableY).append(", components = ").append(describeChildren()).toString();
    }

    private String describeChildren()
    {
        String result = "[";
        Enumeration children = components.elements();
        while(children.hasMoreElements()) 
        {
            String className = children.nextElement().getClass().getName();
            String shortClassName = className.substring(className.lastIndexOf('.') + 1);
            result = (new StringBuffer(String.valueOf(result))).append(shortClassName).append(", ").toString();
        }
        // The trailing ", " is trimmed only when at least one child was listed, so no children
        // gives "[]" and two give something like "[Label, Panel]".
        if(result.length() > 1)
            result = result.substring(0, result.length() - 2);
        return (new StringBuffer(String.valueOf(result))).append("]").toString();
    }

    public final boolean needsHorizontalScroll()
    {
        // Needs both the flag and content wider than the panel; a scrollable panel whose content
        // fits shows no bar.
        return scrollableX && getPreferredSize().getWidth() > getWidth();
    }

    public final boolean needsVerticalScroll()
    {
        return scrollableY && getPreferredSize().getHeight() > getHeight();
    }

    public void setScrollableX(boolean flag)
    {
        scrollableX = flag;
    }

    public void setScrollableY(boolean flag)
    {
        scrollableY = flag;
    }

    public void setScrollable(boolean flag)
    {
        setScrollableX(flag);
        setScrollableY(flag);
    }

    public boolean isScrollable()
    {
        return scrollableX || scrollableY;
    }

    /** Room kept at the bottom for a horizontal scrollbar. */
    public final int getVerticalInset()
    {
        // A horizontal bar is counted only when needsHorizontalScroll is true, as the bar's
        // height.
        return needsHorizontalScroll() ? ScrollRenderer.barHeight() : 0;
    }

    /** Room kept at the right for a vertical scrollbar. */
    public final int getHorizontalInset()
    {
        return needsVerticalScroll() ? ScrollRenderer.barWidth() : 0;
    }

    public final void setEnabled(boolean flag)
    {
        // Setting the same state returns early; otherwise the new state is pushed to every direct
        // child, and nested panels pass it on in turn.
        if(isEnabled() == flag)
            return;
        super.setEnabled(flag);
        for(int i = 0; i < size(); i++)
            getChild(i).setEnabled(flag);

    }

    protected String getTypeName()
    {
        return "Container";
    }
}
