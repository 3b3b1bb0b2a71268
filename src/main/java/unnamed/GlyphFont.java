package unnamed;

/**
 * Bitmap font drawn from one strip image and recoloured to the painter colour. Outside low-memory
 * mode it keeps the two most recently replaced colours for reuse.
 */
public final class GlyphFont extends FontBase {
    /**
     * 取色后的字体纹理图像。
     *
     * <p>
     * 持有 {@code currentColor} 作为基准色。当绘制颜色变化时，
     * 新像素写入此纹理。
     */
    private PixelImage currentGlyph;

    /**
     * LRU 颜色-图像交换表的颜色索引。
     */
    private int[] alphaTable;

    /**
     * LRU 颜色-图像交换表的图像缓存。
     */
    private PixelImage[] glyphCache;

    /**
     * 字体纹理像素缓冲区。
     */
    private int[] pixels;

    /**
     * 每个字符在纹理中的起始 X 坐标。
     */
    private int[] advanceOffsets;

    /**
     * 每个字符的逻辑宽度。
     */
    private int[] advanceWidths;

    /**
     * 字符集字符串。
     */
    private String charSet;

    /**
     * 当前字体纹理颜色。
     */
    private int currentColor;

    /**
     * 字形宽度。
     */
    private int glyphWidth;

    /**
     * 字形高度。
     */
    private int glyphHeight;

    /**
     * 构造函数。
     *
     * <p>预计算 LRU 颜色表，提取并准备像素像数据。
     *
     * @param glyphImage  字体纹理图像
     * @param offsets     每个字符的起始 X 偏移
     * @param widths      每个字符的逻辑宽度
     * @param chars       字符集
     */
    public GlyphFont(PixelImage glyphImage, int[] offsets, int[] widths, String chars) {
        this.advanceOffsets = offsets;
        this.advanceWidths = widths;
        this.charSet = chars;
        this.glyphWidth = glyphImage.getWidth();
        this.glyphHeight = glyphImage.getHeight();
        this.pixels = new int[this.glyphWidth * this.glyphHeight];
        glyphImage.readPixels(this.pixels, 0, this.glyphWidth, 0, 0, this.glyphWidth, this.glyphHeight);
        // Moves red into the alpha byte and clears the colour. Example: 0xFF80FFFF & 0xFF0000 =
        // 0x800000, shifted gives 0x80000000.
        for (int i = 0; i < this.pixels.length; i++) {
            this.pixels[i] = (this.pixels[i] & 16711680) << 8;
        }
        this.currentGlyph = PixelImage.fromPixels(this.pixels, this.glyphWidth, this.glyphHeight);
        // With spare memory both cache slots start as the initial glyph. In low-memory mode the
        // buffer is dropped and read back from the image when needed.
        if (!ScreenManager.getInstance().isLowMemory()) {
            this.alphaTable = new int[2];
            this.glyphCache = new PixelImage[2];
            for (int i = 0; i < this.alphaTable.length; i++) {
                this.alphaTable[i] = this.currentColor;
                this.glyphCache[i] = this.currentGlyph;
            }
        } else {
            this.pixels = null;
        }
    }

    /**
     * 返回指定字符的逻辑宽度。
     *
     * @param ch  目标字符
     * @return 逻辑宽度（像素）；字符不在字符集中时返回 0
     */
    public final int charAdvance(char ch) {
        int index;
        return (index = this.charSet.indexOf(ch)) < 0 ? 0 : this.advanceWidths[index];
    }

    /**
     * 返回字体纹理高度。
     *
     * @return 字形高度（像素）
     */
    public final int getHeight() {
        return this.glyphHeight;
    }

    /**
     * 确保评估表现当前绘制颜色。
     *
     * <p>从 LRU 缓存中加载对应颜色的图像，或通过遮罩生成，
     * 使文本可保持不同的颜色展现。
     */
    private void applyColor(Painter g) {
        // On a hit, the cached image and the current one swap places. On a miss, entries shift
        // down and the last is dropped, the current goes to slot 0, and pixels are recoloured.
        // Example: cache [A,B], current C, drawing D gives cache [C,A] with D generated.
        int color;
        if ((color = g.getColor()) != this.currentColor) {
            int wanted = color;
            GlyphFont font = this;
            boolean cached;
            if (!ScreenManager.getInstance().isLowMemory()) {
                int slot = 0;
                while (true) {
                    if (slot >= font.alphaTable.length) {
                        for (int k = font.alphaTable.length - 1; k > 0; k--) {
                            font.alphaTable[k] = font.alphaTable[k - 1];
                            font.glyphCache[k] = font.glyphCache[k - 1];
                        }
                        font.alphaTable[0] = font.currentColor;
                        font.glyphCache[0] = font.currentGlyph;
                        cached = false;
                        break;
                    }
                    if (font.alphaTable[slot] == wanted) {
                        font.alphaTable[slot] = font.currentColor;
                        PixelImage hit = font.glyphCache[slot];
                        font.currentColor = wanted;
                        font.glyphCache[slot] = font.currentGlyph;
                        font.currentGlyph = hit;
                        cached = true;
                        break;
                    }
                    slot++;
                }
            } else {
                cached = false;
            }
            if (!cached) {
                // The painter's alpha byte is masked off, because glyph alpha comes from the
                // buffer.
                this.currentColor = color & 16777215;
                if (this.pixels == null) {
                    this.pixels = this.currentGlyph.getPixels();
                }
                for (int i = 0; i < this.pixels.length; i++) {
                    // Keeps alpha and replaces RGB. Example: colour 0x00FF0000 over 0x80000000
                    // gives 0x80FF0000.
                    this.pixels[i] = this.currentColor | this.pixels[i] & -16777216;
                }
                this.currentGlyph = PixelImage.fromPixels(this.pixels, this.glyphWidth, this.glyphHeight);
                if (ScreenManager.getInstance().isLowMemory()) {
                    this.pixels = null;
                }
            }
        }
    }

    /**
     * 绘制单个字符。
     *
     * @param g     Painter
     * @param ch    字符
     * @param x     X 坐标
     * @param y     Y 坐标
     */
    final void drawChar(Painter g, char ch, int x, int y) {
        // The clip is saved so it is restored even when the character is not in charSet.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int index;
        if ((index = this.charSet.indexOf(ch)) > -1) {
            this.applyColor(g);
            // Clips to the character cell, then shifts the strip left so only that glyph shows.
            g.clipRect(x, y, this.advanceWidths[index], this.glyphHeight);
            g.drawImage(this.currentGlyph, x - this.advanceOffsets[index], y);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * 将像素缓冲区中非透明像素的不透明度提高 30（上限 255）。
     */
    public final void raiseAlpha(byte data) {
        // Touches only the buffer, which low-memory mode reads back from the image as applyColor
        // does; the next recolour uses it. Example: alpha 100 becomes 130, 240 is capped at 255,
        // and 0 stays transparent.
        if (this.pixels == null) {
            this.pixels = this.currentGlyph.getPixels();
        }
        for (int n = 0; n < this.pixels.length; ++n) {
            int alpha;
            if ((alpha = this.pixels[n] >>> 24) != 0) {
                alpha = Math.min(alpha + 30, 255);
                this.pixels[n] = (alpha << 24 & 0xFF000000) | this.currentColor;
            }
        }

    }

    /**
     * 绘制字符数组。
     *
     * @param g       Painter
     * @param chars   字符数组
     * @param offset  起始偏移
     * @param length  字符数量
     * @param x       X 坐标
     * @param y       Y 坐标
     */
    final void drawChars(Painter g, char[] chars, int offset, int length, int x, int y) {
        this.applyColor(g);
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        // The whole row is skipped when it lies entirely above or below the clip.
        if (clipY > y + this.glyphHeight || clipY + clipHeight < y) {
            return;
        }
        for (int i = 0; i < length; i++) {
            char ch = chars[offset + i];
            int index;
            // Characters missing from charSet are skipped without advancing x.
            if ((index = this.charSet.indexOf(ch)) >= 0) {
                g.clipRect(x, y, this.advanceWidths[index], this.glyphHeight);
                // An empty clipped cell is not drawn, but x still advances.
                if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
                    g.drawImage(this.currentGlyph, x - this.advanceOffsets[index], y);
                }
                x += this.advanceWidths[index];
                g.setClip(clipX, clipY, clipWidth, clipHeight);
            }
        }
    }
}
