/*
 * Shows a tile map with its actors and applies server messages to it. `loadMap` turns a map byte
 * block into tile tables, 4-byte cell records, overlays and event cells. `paint` then draws in
 * layers: the buffered base tiles, animated cells, overlays, actors sorted by Y, cells flagged to
 * draw above actors, name labels, birds and the dice view. `processMessages` sends each queued
 * byte array to `handlePacket` and each string to `handleCommand`; both change actors, cells,
 * overlays and the view. `handleKey` runs once per tick: it advances actors and turns keys into
 * sends to the server. `frontBuffer` must be built by `prepareBuffer` (through `centerOn` or the
 * combat command) before any base tiles appear, and `lastViewX`/`lastViewY` record which view that
 * buffer shows.
 */
package app.map;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapCanvas implements Scene {

    /**
     * Map size in 16-pixel cells, read straight from header bytes 18 and 19.
     */
    public byte mapWidth;
    public byte mapHeight;
    /**
     * Visible area in pixels: the map's pixel size, capped at the screen size by `loadMap`.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Pixel position of the view's top-left corner on the map; `setView` keeps it between 0 and
     * map size minus view size.
     */
    public int viewX;
    public int viewY;
    /**
     * Cells whose byte 0 low nibble is below 15 are drawn through the `Tile` at that index; the
     * nibble 15 means "draw an image from `tileImages` instead".
     */
    public Tile[] tiles;
    /**
     * Frame count per image index; a value above 0 makes the image animate through that many
     * consecutive indices.
     */
    public byte[] tileFrames;
    public Image[] tileImages;
    /**
     * Overlay records of 12 bytes each: [0] image index into `overlayImages`, [4..5] x and [6..7]
     * y as little-endian pixels, [8] width, [9] height, [10] visible flag, [11] overlay id used by
     * the hide, show and anim commands.
     */
    public byte[] overlays;
    /**
     * Alternating pairs of source offset (`Integer`) and decoded `Image`, so images sit at odd
     * indices; the offsets let overlays that share image data share one `Image`.
     */
    public Vector overlayImages;
    /**
     * Event cell records of 4 bytes: cell x, cell y, then a 16-bit little-endian event code read
     * by `cellEvent` and the dice logic.
     */
    public byte[] cells;
    /**
     * Four bytes per cell, row-major. Byte 0 holds the tile in its low nibble and a height shift
     * in its high nibble. Byte 1 is the tile argument or base image index. Byte 2 is the upper
     * image index (255 for none). Bit 7 of byte 3 set means the upper image is drawn above actors.
     */
    public byte[] cellData;
    /**
     * Cell positions as two-byte {x, y} arrays for cells that must be redrawn every frame because
     * the buffered base image holds only one frame.
     */
    public Vector animatedCells;
    /**
     * Four values from an anim command: overlay id, jump flag, target x, target y; `paint` applies
     * it on every frame while set.
     */
    public int[] overlayMove;
    public Actor player;
    /**
     * Count of actors with ids below 1000, kept at or under `GameMain.maxNpc` by `handlePacket`
     * type 4 and decreased by `removeActor`.
     */
    public int npcCount;
    public Vector actors;
    public short playerId;
    public int monsterId;
    /**
     * Read cursor into the current packet; `readInt` and `readString` move it past what they
     * consume, so fields must be read in wire order.
     */
    public int parseIndex;
    /**
     * Frame count at which a direction key last started a walk step, or -1 when no follow-up
     * interaction is pending.
     */
    public volatile int pendingAction;
    public boolean birdMode;
    /**
     * [0] is the flight direction 0..3; each of two birds then has {alive, x, y} at indices 1+3i,
     * 2+3i and 3+3i.
     */
    public int[] birdState;
    public ActorSprite sprite;
    /**
     * 0 lets direction keys walk the player; the follow command sets -3 and stop sets -4, and
     * `resetAfterLoad` keeps -4 across map loads.
     */
    public byte walkState;
    /**
     * Set once by the first constructor while still 0; `clears` zeroes it so the next constructor
     * sets the defaults again.
     */
    public static int offsetLimitX;
    public static int killCycle;
    /**
     * Translation that centres a map smaller than the screen, e.g. a map 8 cells wide (128 px) on
     * a 176-px screen gives (176 - 128) / 2 = 24.
     */
    public static int offsetX;
    public static int offsetY;
    /**
     * View position that `frontBuffer` was rendered for; `drawTileRange` compares it with
     * `viewX`/`viewY` to detect a scroll.
     */
    public int lastViewX;
    public int lastViewY;
    /**
     * Scratch image that receives the shifted copy on a scroll and is then swapped with
     * `frontBuffer`, so the two images alternate roles.
     */
    public Image backBuffer;
    public Graphics backGraphics;
    public Image frontBuffer;
    public Graphics frontGraphics;

    /**
     * Draw order sets the stacking: base tiles, animated cells, overlays, actors, top cells,
     * labels, birds, dice view. The tile range includes a one-cell margin on each side, e.g. viewX
     * 40 with viewWidth 176 gives columns 1 to 14.
     */
    public final void paint(Graphics g) {
        if (offsetX != 0 || offsetY != 0) g.translate(offsetX, offsetY);

        int x1 = viewX / 16 - 1;
        int x2 = (viewX + viewWidth) / 16 + 1;
        int y1 = viewY / 16 - 1;
        int y2 = (viewY + viewHeight) / 16 + 1;

        drawTileRange(g, x1, x2, y1, y2);
        drawAnimatedCells(g);

        if (overlays != null) drawOverlays(g);

        // Sorting by tileY before drawing lets actors lower on screen cover those above them.
        sortActorsByY(actors);

        for (int i = 0; i < actors.size(); ++i) {
            Actor a = (Actor) actors.elementAt(i);
            // Actor coordinates count half cells, so one unit is 8 pixels.
            int sx = a.tileX * 8 - viewX;
            int sy = a.tileY * 8 - viewY;
            if (sx >= -a.width && sx <= viewWidth && sy >= 0 && sy <= viewHeight) {
                drawActor(g, a, sx, sy);
            }
        }

        // Upper images flagged in byte 3 are drawn after the actors so they cover them.
        drawTopCells(g, x1, x2, y1, y2);

        // Labels are drawn in a second pass so no sprite ever covers a name.
        if (GameMain.labelMode > 0) {
            for (int i = 0; i < actors.size(); ++i) {
                Actor a = (Actor) actors.elementAt(i);
                int sx = a.tileX * 8 - viewX;
                int sy = a.tileY * 8 - viewY;
                if (sx >= -a.width && sx <= viewWidth && sy >= 0 && sy <= viewHeight &&
                        a.isPerson && a.names[0] != null) {
                    drawActorLabel(g, a, sx, sy);
                }
            }
        }

        if (birdMode) drawBirds(g);

        // Moves the overlay a further step each frame; see `moveOverlay` for the per-call step.
        if (overlayMove != null) moveOverlay(overlayMove, false);

        // The translation is undone before the dice view, so the dice view and soft keys use
        // screen coordinates rather than map-centred ones.
        if (offsetX != 0 || offsetY != 0) g.translate(-offsetX, -offsetY);

        if (festival != null) {
            festival.animate(g);
            festival.drawHang(g, viewWidth / 2 - 30, 2);
            if (GameMain.hud.messageQueue.size() == 0) {
                GameMain.ui.drawSoftKeys(g, festival.buttonLabels[0], festival.buttonLabels[1], false);
            }
        }
    }

    /**
     * The two static defaults are applied only when `offsetLimitX` is 0, i.e. on first
     * construction or after `clears`.
     */
    public MapCanvas() {
        this.actors = new Vector();
        this.animatedCells = new Vector();
        this.birdState = new int[7];
        if (offsetLimitX == 0) {
            killCycle = 134;
            offsetLimitX = -200;
        }
    }

    /**
     * Parses a map block whose header holds little-endian offsets. Byte 2 gives the tile count and
     * bytes 4-5 the tile table. Byte 6 gives the frame-count count and bytes 8-9 where those
     * counts start, with the sheet table right after them. Byte 10 gives the overlay count and
     * bytes 12-13 its table. Byte 14 gives the event-cell count and bytes 16-17 its table. Bytes
     * 18-19 give the size, and the cell data begins at byte 20. Actors and animated cells from the
     * previous map are dropped first.
     */
    private void loadMap(byte[] data) {
        this.actors.removeAllElements();
        this.animatedCells.removeAllElements();

        this.overlays = new byte[0];
        this.overlayImages = null;

        // Only the low nibble counts, so at most 15 tiles, matching the nibble value 15 reserved
        // for sheet images in `drawCell`.
        int tileCount = data[2] & 15;
        int tileOffset = (data[4] & 255) + ((data[5] & 255) << 8);
        this.tiles = new Tile[tileCount];

        for (int i = 0; i < tileCount; ++i) {
            int imageOffset = (data[tileOffset + 4 * i] & 255) + ((data[tileOffset + 4 * i + 1] & 255) << 8);
            int imageSize = (data[tileOffset + 4 * i + 2] & 255) + ((data[tileOffset + 4 * i + 3] & 255) << 8);
            this.tiles[i] = new Tile(data, imageOffset, imageSize);
        }

        // Each image sheet holds 16 images side by side, so the sheet count is rounded up, e.g. 40
        // counts give 40 / 16 = 2 plus one for the remainder, 3 sheets.
        int flagCount = data[6] & 255;
        int flagOffset = (data[8] & 255) + ((data[9] & 255) << 8);
        this.tileFrames = new byte[flagCount];
        System.arraycopy(data, flagOffset, this.tileFrames, 0, this.tileFrames.length);

        int groups = flagCount / 16;
        if (flagCount % 16 != 0) {
            ++groups;
        }

        this.tileImages = new Image[groups];
        int imageTable = flagOffset + flagCount;

        // The sheet table starts right after the frame-count bytes, 4 bytes (offset, size) per
        // sheet.
        for (int i = 0; i < groups; ++i) {
            int imageOffset = (data[imageTable + 4 * i] & 255) + ((data[imageTable + 4 * i + 1] & 255) << 8);
            int imageSize = (data[imageTable + 4 * i + 2] & 255) + ((data[imageTable + 4 * i + 3] & 255) << 8);
            this.tileImages[i] = Image.createImage(data, imageOffset, imageSize);
        }

        int overlayCount;
        // Each overlay record's first 4 bytes are its image offset and size; byte [0] is then
        // overwritten with the image's index in `overlayImages`.
        if ((overlayCount = data[10] & 255) > 0) {
            this.overlayImages = new Vector();
            int overlayTable = (data[12] & 255) + ((data[13] & 255) << 8);
            this.overlays = new byte[overlayCount * 12];
            System.arraycopy(data, overlayTable, this.overlays, 0, this.overlays.length);

            for (int i = 0; i < overlayCount; ++i) {
                int imageOffset = (data[overlayTable + 12 * i] & 255) + ((data[overlayTable + 12 * i + 1] & 255) << 8);
                int imageSize = (data[overlayTable + 12 * i + 2] & 255) + ((data[overlayTable + 12 * i + 3] & 255) << 8);
                boolean exists = false;
                // An overlay whose image offset was already decoded reuses that `Image`: the match
                // at offset slot j stores j+1, the image slot that follows.
                for (int j = 0; j < this.overlayImages.size(); j += 2) {
                    if (imageOffset == ((Integer) this.overlayImages.elementAt(j)).intValue()) {
                        this.overlays[i * 12] = (byte) (j + 1);
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    this.overlayImages.addElement(new Integer(imageOffset));
                    this.overlayImages.addElement(Image.createImage(data, imageOffset, imageSize));
                    this.overlays[i * 12] = (byte) (this.overlayImages.size() - 1);
                }
            }
        }

        // Event cells are copied as-is, so `cellEvent` and packet type 29 work on the raw 4-byte
        // records.
        int cellCount = data[14] & 255;
        int cellOffset = (data[16] & 255) + ((data[17] & 255) << 8);
        this.cells = new byte[cellCount * 4];
        System.arraycopy(data, cellOffset, this.cells, 0, this.cells.length);

        this.mapWidth = data[18];
        this.mapHeight = data[19];

        this.cellData = new byte[this.mapWidth * this.mapHeight * 4];
        System.arraycopy(data, 20, this.cellData, 0, this.cellData.length);

        // Builds `animatedCells` by scanning every cell once.
        for (int y = 0; y < this.mapHeight; ++y) {
            for (int x = 0; x < this.mapWidth; ++x) {
                int base = (y * this.mapWidth + x) * 4;
                int tile;
                int tileIndex;
                boolean animated = false;

                // A `Tile` with more than one frame animates. With the nibble 15, the base image
                // in byte 1 animates when its frame count is above 0, tested only when byte 3 bit
                // 7 is clear.
                if ((tile = this.cellData[base] & 15) < 15) {
                    if (this.tiles[tile].frames > 1) {
                        animated = true;
                    }
                } else if ((tileIndex = this.cellData[(y * this.mapWidth + x) * 4 + 1] & 255) < 255 &&
                        (this.cellData[base + 3] & 128) == 0 && this.tileFrames[tileIndex] > 0) {
                    animated = true;
                }

                // An animated upper image counts only when bit 7 is clear; flagged cells are
                // redrawn each frame by `drawTopCells` anyway.
                if (!animated && (tileIndex = this.cellData[(y * this.mapWidth + x) * 4 + 2] & 255) < 255 &&
                        (this.cellData[base + 3] & 128) == 0 && this.tileFrames[tileIndex] > 0) {
                    animated = true;
                }

                if (animated) {
                    byte[] pos = new byte[2];
                    pos[0] = (byte) x;
                    pos[1] = (byte) y;
                    this.animatedCells.addElement(pos);
                }
            }
        }

        // A map narrower than the screen shrinks the view to the map, and the offsets below centre
        // it.
        this.viewWidth = 16 * this.mapWidth > GameMain.screenWidth ? GameMain.screenWidth : 16 * this.mapWidth;
        this.viewHeight = 16 * this.mapHeight > GameMain.screenHeight ? GameMain.screenHeight : 16 * this.mapHeight;

        if (16 * this.mapWidth < GameMain.screenWidth) {
            offsetX = (GameMain.screenWidth - 16 * this.mapWidth) / 2;
        } else {
            offsetX = 0;
        }

        if (16 * this.mapHeight < GameMain.screenHeight) {
            offsetY = (GameMain.screenHeight - 16 * this.mapHeight) / 2;
        } else {
            offsetY = 0;
        }

        GameMain.graphics.setFont(GameMain.font);
        GameMain.graphics.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
    }

    /**
     * Draws the base layer from `frontBuffer` and draws nothing until `prepareBuffer` has built
     * it. After a scroll, the old image is copied shifted into `backBuffer`, only the newly
     * exposed columns or rows are drawn, and the buffers swap. Example: lastViewX 32 and viewX 40
     * give a -8 shift, so `tempX1` = (32 + 176) / 16 = 13 and columns 13 to x2 are redrawn.
     */
    private final void drawTileRange(Graphics g, int x1, int x2, int y1, int y2) {
        if (this.frontBuffer == null) {
            return;
        }

        int tempX1 = x1;
        int tempX2 = x2;
        int tempY1 = y1;
        int tempY2 = y2;

        // With no scroll the existing `frontBuffer` is blitted unchanged, so cell changes outside
        // `animatedCells` appear only once their area is redrawn.
        if (this.viewX != this.lastViewX || this.viewY != this.lastViewY) {
            // `backBuffer` is created lazily on the first scroll; `resetAfterLoad` nulls it so a
            // new map size gets a new image.
            if (this.backBuffer == null) {
                this.backBuffer = Image.createImage(this.viewWidth, this.viewHeight);
                this.backGraphics = this.backBuffer.getGraphics();
                this.backGraphics.setFont(GameMain.font);
            }

            this.backGraphics.setClip(0, 0, this.viewWidth, this.viewHeight);

            if (this.viewX != this.lastViewX) {
                this.backGraphics.drawImage(this.frontBuffer, this.lastViewX - this.viewX, 0, Graphics.TOP | Graphics.LEFT);

                // Scrolling left (old x greater) exposes the left edge, so the redraw ends at the
                // old first column; scrolling right exposes the right edge, starting at the old
                // last column.
                if (this.lastViewX - this.viewX > 0) {
                    tempX2 = this.lastViewX / 16;
                } else {
                    tempX1 = (this.lastViewX + this.viewWidth) / 16;
                }

                this.lastViewX = this.viewX;
            }

            if (this.viewY != this.lastViewY) {
                this.backGraphics.drawImage(this.frontBuffer, 0, this.lastViewY - this.viewY, Graphics.TOP | Graphics.LEFT);

                if (this.lastViewY - this.viewY > 0) {
                    tempY2 = this.lastViewY / 16;
                } else {
                    tempY1 = (this.lastViewY + this.viewHeight) / 16;
                }

                this.lastViewY = this.viewY;
            }

            // Only the strip uncovered by the scroll is redrawn.
            for (int y = tempY1; y <= tempY2; ++y) {
                if (y >= 0 && y < this.mapHeight) {
                    int py = y * 16 - this.viewY;
                    for (int x = tempX1; x <= tempX2; ++x) {
                        if (x >= 0 && x < this.mapWidth) {
                            int px = x * 16 - this.viewX;
                            if (px > -16 && px < this.viewWidth && py > -16 && py < this.viewHeight) {
                                drawCell(this.backGraphics, x, y, px, py);
                            }
                        }
                    }
                }
            }

            // Swapping images and graphics together keeps `frontGraphics` drawing into
            // `frontBuffer`.
            Image tmpImg = this.frontBuffer;
            this.frontBuffer = this.backBuffer;
            this.backBuffer = tmpImg;

            Graphics tmpGfx = this.frontGraphics;
            this.frontGraphics = this.backGraphics;
            this.backGraphics = tmpGfx;
        }

        // The clip is left at the view size; later draws that need another clip set their own.
        g.setClip(0, 0, this.viewWidth, this.viewHeight);
        g.drawImage(this.frontBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws one cell's base and, when byte 3 bit 7 is clear, its upper image.
     */
    private void drawCell(Graphics g, int cellX, int cellY, int sx, int sy) {
        int idx = (cellY * this.mapWidth + cellX) * 4;
        int tile;

        if ((tile = this.cellData[idx] & 15) < 15) {
            this.tiles[tile].draw(g, sx, sy, this.cellData[idx + 1], GameMain.frameCount);
        } else {
            // Sheet images are 16 px wide and laid out in rows of 16. Index 35 picks sheet 35 / 16
            // = 2, shifts the sheet left by 16 × (35 % 16) = 48 px, and the 16×16 clip shows just
            // that image.
            g.setClip(sx, sy, 16, 16);
            int frame;
            if ((frame = this.cellData[idx + 1] & 255) < 255) {
                g.drawImage(this.tileImages[frame / 16], sx - 16 * (frame % 16), sy, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Upper images flagged with bit 7 are skipped here and drawn by `drawTopCells` above the
        // actors.
        if ((this.cellData[idx + 3] & 128) == 0) {
            drawTile(g, cellX, cellY, sx, sy, GameMain.frameCount);
        }
    }

    /**
     * Redraws animated cells over the buffered base each frame, skipping any cell wholly outside
     * the view.
     */
    private void drawAnimatedCells(Graphics g) {
        int count = this.animatedCells.size();

        for (int i = 0; i < count; ++i) {
            byte[] pos = (byte[]) this.animatedCells.elementAt(i);
            int sy = pos[1] * 16 - this.viewY;
            int sx;
            if ((sx = pos[0] * 16 - this.viewX) > -16 && sx < this.viewWidth && sy > -16 && sy < this.viewHeight) {
                drawCell(g, pos[0], pos[1], sx, sy);
            }
        }
    }

    /**
     * Draws each visible overlay clipped to its own width and height, then restores the
     * full-screen clip.
     */
    private void drawOverlays(Graphics g) {
        for (int i = 0; i < this.overlays.length / 12; ++i) {
            int base = i * 12;
            if (this.overlays[base + 10] != 0) {
                int sx = ((this.overlays[base + 4] & 255) + ((this.overlays[base + 5] & 255) << 8)) - this.viewX;
                int sy = ((this.overlays[base + 6] & 255) + ((this.overlays[base + 7] & 255) << 8)) - this.viewY;
                if (sx > -(this.overlays[base + 8] & 255) && sx < this.viewWidth &&
                        sy > -(this.overlays[base + 9] & 255) && sy < this.viewHeight) {
                    g.setClip(sx, sy, this.overlays[base + 8] & 255, this.overlays[base + 9] & 255);
                    Image ovImg = (Image) this.overlayImages.elementAt(this.overlays[base]);
                    g.drawImage(ovImg, sx, sy, Graphics.TOP | Graphics.LEFT);
                    g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
                }
            }
        }
    }

    /**
     * Draws only the upper images whose byte 3 has bit 7 set, over the inclusive cell range given
     * by the caller.
     */
    private void drawTopCells(Graphics g, int x1, int x2, int y1, int y2) {
        for (int y = y1; y < y2 + 1; ++y) {
            if (y >= 0 && y < this.mapHeight) {
                int py = y * 16 - this.viewY;
                for (int x = x1; x < x2 + 1; ++x) {
                    if (x >= 0 && x < this.mapWidth) {
                        int px = x * 16 - this.viewX;
                        if (px > -16 && px < this.viewWidth && py > -16 && py < this.viewHeight &&
                                (this.cellData[(y * this.mapWidth + x) * 4 + 3] & 128) > 0) {
                            drawTile(g, x, y, px, py, GameMain.frameCount);
                        }
                    }
                }
            }
        }
    }

    /**
     * Byte 2 of 255 means no upper image.
     */
    private void drawTile(Graphics g, int cellX, int cellY, int sx, int sy, int frameTick) {
        int idx = (cellY * this.mapWidth + cellX) * 4;
        int tile;
        if ((tile = this.cellData[idx + 2] & 255) == 255) return;

        if (this.tileFrames[tile] > 0) {
            // Steps one frame every two ticks through consecutive image indices, e.g. index 20
            // with 4 frames shows 20 at tick 9 (9 / 2 % 4 = 0) and 21 at tick 10.
            tile += frameTick / 2 % this.tileFrames[tile];
        }

        g.setClip(sx, sy, 16, 16);
        g.drawImage(this.tileImages[tile / 16], sx - 16 * (tile % 16), sy, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * While a bird is alive (flag at index 1 or 4) it is moved and drawn; otherwise a new flight
     * starts on roughly one call in 60.
     */
    private void drawBirds(Graphics g) {
        if (this.birdState[1] > 0 || this.birdState[4] > 0) {
            if (this.sprite == null) {
                this.sprite = Actor.loadSprite("66");
            }

            if (this.sprite != null) {
                for (int i = 0; i < 2; ++i) {
                    // Directions 2 and 3 fly along x (left and right); 0 and 1 fly along y (down
                    // and up). Each frame moves 6 px along the flight line plus an occasional
                    // random 3 px sideways drift.
                    if (this.birdState[0] == 2 || this.birdState[0] == 3) {
                        if (this.birdState[0] == 2) {
                            this.birdState[i * 3 + 2] -= 6;
                        } else {
                            this.birdState[i * 3 + 2] += 6;
                        }

                        if (GameMain.random.nextInt() % 3 == 0) {
                            if (GameMain.random.nextInt() > 0) {
                                this.birdState[i * 3 + 3] += 3;
                            } else {
                                this.birdState[i * 3 + 3] -= 3;
                            }
                        }
                    } else {
                        if (this.birdState[0] == 0) {
                            this.birdState[i * 3 + 3] += 6;
                        } else {
                            this.birdState[i * 3 + 3] -= 6;
                        }

                        if (GameMain.random.nextInt() % 3 == 0) {
                            if (GameMain.random.nextInt() > 0) {
                                this.birdState[i * 3 + 2] += 3;
                            } else {
                                this.birdState[i * 3 + 2] -= 3;
                            }
                        }
                    }

                    // A bird that leaves the view has its alive flag cleared; once both flags are
                    // 0 a new flight can start.
                    if (this.birdState[i * 3 + 2] >= -12 && this.birdState[i * 3 + 2] <= this.viewWidth &&
                            this.birdState[i * 3 + 3] >= 0 && this.birdState[i * 3 + 3] <= this.viewHeight) {
                        this.sprite.draw(g, this.birdState[i * 3 + 2], this.birdState[i * 3 + 3],
                                this.birdState[0] * 2 + 1, GameMain.frameCount + GameMain.random.nextInt() % 2);
                    } else {
                        this.birdState[i * 3 + 1] = 0;
                    }
                }
            }
        } else if (GameMain.random.nextInt() % 60 == 0) {
            // One or two birds, depending on the sign of a random value.
            int n = 1;
            if (GameMain.random.nextInt() > 0) {
                n = 2;
            }

            this.birdState = new int[7];
            // `Math.abs` of a remainder by 4 gives a direction 0..3. Horizontal flights start near
            // mid-height at the entry edge; vertical ones start near mid-width. A second bird
            // trails 10 px behind.
            this.birdState[0] = Math.abs(GameMain.random.nextInt() % 4);

            for (int i = 0; i < n; ++i) {
                this.birdState[i * 3 + 1] = 1;
                if (this.birdState[0] != 0 && this.birdState[0] != 1) {
                    this.birdState[3 + i * 3] = this.mapHeight * 8 + GameMain.random.nextInt() % 8;
                    if (this.birdState[0] == 2) {
                        this.birdState[2 + i * 3] = 16 * this.mapWidth - i * 10;
                    } else {
                        this.birdState[2 + i * 3] = 0 + i * 10;
                    }
                } else {
                    this.birdState[2 + i * 3] = this.mapWidth * 8 + GameMain.random.nextInt() % 8;
                    if (this.birdState[0] == 0) {
                        this.birdState[3 + i * 3] = 0 + i * 10;
                    } else {
                        this.birdState[3 + i * 3] = 16 * this.mapHeight - i * 10;
                    }
                }
            }
        }
    }

    /**
     * `hideOthers` skips every actor below id 1000 except the player.
     */
    private void drawActor(Graphics g, Actor a, int sx, int sy) {
        if (GameMain.hideOthers && a.id < 1000 && a.id != this.playerId) {
            return;
        }

        if (a.isPerson && a.spriteName != null) {
            int idx = (a.cellX + a.cellY * this.mapWidth) * 4;
            int tile;

            // The high nibble of byte 0 is a height shift; 12..15 become -3..0. The sprite is
            // drawn at sy + 12 - shift, e.g. nibble 4 gives sy + 8 and nibble 13 (-2) gives sy +
            // 14.
            if ((tile = this.cellData[idx] >> 4 & 15) > 11) {
                tile -= 15;
            }

            int ly = sy + (12 - tile);
            ActorSprite sprite;
            if ((sprite = Actor.loadSprite(a.spriteName)) != null) {
                sprite.draw(g, a, sx, ly, GameMain.frameCount);
            }

            if (a.iconName != null && (sprite = Actor.loadSprite(a.iconName)) != null) {
                // An `iconDir` of 127 means the icon follows the actor's `animState`.
                byte face = a.iconDir == 127 ? a.animState : a.iconDir;
                int ix = sx + a.iconOffsetX;
                // When labels are shown the icon moves left past the name's half width plus 2 px,
                // so it sits beside the centred label.
                if (GameMain.labelMode != 0) {
                    ix -= a.nameWidths[0] / 2 + 2;
                }
                sprite.draw(g, ix, ly - a.iconOffsetY, face, GameMain.frameCount);
            }
        }
    }

    /**
     * X of the second label line, kept from the last label drawn.
     */
    public int infoX = 0;

    /**
     * Writes names above an actor using the same height shift as `drawActor`. Mode 2 shows
     * `names[1]` on the lower line and `names[0]` above it; other modes show only `names[0]`. Each
     * name gets a 1-px offset shadow.
     */
    private void drawActorLabel(Graphics g, Actor a, int sx, int sy) {
        if (GameMain.hideOthers && a.id < 1000 && a.id != this.playerId) {
            return;
        }

        // Mode 3 shows labels only for the player and for ids 1000 and above.
        if ((GameMain.labelMode == 3 || GameMain.hideOthers) && a.id < 1000 && a.id != this.playerId) {
            return;
        }

        if (GameMain.labelMode == 0 && a.id != this.playerId) {
            return;
        }

        int idx = (a.cellX + a.cellY * this.mapWidth) * 4;
        int tile;

        if ((tile = this.cellData[idx] >> 4 & 15) > 11) {
            tile -= 15;
        }

        // Each line is centred on the sprite's width using the name widths cached when the names
        // were set.
        this.infoX = sx + a.width / 2 - a.nameWidths[1] / 2;
        int ly = sy + (12 - tile);
        int lx1 = sx + a.width / 2 - a.nameWidths[0] / 2;
        int ty = ly - a.height - GameMain.fontHeight;

        if (GameMain.labelMode == 2 && a.names[1] != null) {
            GameMain.drawText(g, this.infoX + 1, ty + 1, a.names[1], 0);
            GameMain.drawText(g, this.infoX, ty, a.names[1], a.nameColors[1]);
            // The shadow is white for red (0xFF0000) and blue (0x0000FF) names, since black would
            // not stand out there, and black for all others.
            if (a.nameColors[0] == 16711680 || a.nameColors[0] == 255) {
                GameMain.drawText(g, lx1 + 1, ty + 1 - GameMain.fontHeight, a.names[0], 16777215);
            } else {
                GameMain.drawText(g, lx1 + 1, ty + 1 - GameMain.fontHeight, a.names[0], 0);
            }
            GameMain.drawText(g, lx1, ty - GameMain.fontHeight, a.names[0], a.nameColors[0]);
        } else {
            if (a.nameColors[0] == 16711680 || a.nameColors[0] == 255) {
                GameMain.drawText(g, lx1 + 1, ty + 1, a.names[0], 16777215);
            } else {
                GameMain.drawText(g, lx1 + 1, ty + 1, a.names[0], 0);
            }
            GameMain.drawText(g, lx1, ty, a.names[0], a.nameColors[0]);
        }
    }

    /**
     * Returns -1 without touching the queue while a requested map has not arrived. Otherwise it
     * handles messages in order. A result of 0 leaves the message for another consumer and moves
     * on. A non-zero result removes it, and a negative one stops at once and is returned (-1 map
     * requested, -2 switched to battle).
     */
    public final byte processMessages(Vector messages) {
        // Set by packet type 1 when the map had to be requested; once `pendingMap` and `mapData`
        // are both present, the map loads here before any further messages.
        if (GameMain.mapReload) {
            if (GameMain.pendingMap == null || GameMain.mapData == null) {
                return -1;
            }
            resetAfterLoad(GameMain.mapData);
            GameMain.clearMapCache();
            GameMain.mapReload = false;
        }

        int i = 0;
        byte result = 0;

        while (i < messages.size()) {
            Object msg = messages.elementAt(i);
            result = msg.getClass().isArray()
                    ? handlePacket((byte[]) msg)
                    : handleCommand((String) msg);
            if (result != 0) {
                // A handler may already have shrunk the vector (the combat command clears a
                // message queue), so removal is guarded.
                if (messages.size() > i) {
                    messages.removeElementAt(i);
                }
                if (result < 0) {
                    return result;
                }
            } else {
                ++i;
            }
        }

        return 0;
    }

    /**
     * Handles text commands. Every string starting with "<r>" is consumed, including unknown ones;
     * other strings return 0 and stay queued. Argument offsets are fixed to the command length
     * plus one separator, e.g. "<r>auto" reads its flag at index 8.
     */
    private byte handleCommand(String msg) {
        // The checksum is the plain sum of the name's char codes, e.g. "ab" gives 97 + 98 = 195.
        if (msg.startsWith("<cid")) {
            GameMain.cidName = msg.substring(5);
            GameMain.cidSum = 0;
            for (int i = 0; i < GameMain.cidName.length(); ++i) {
                GameMain.cidSum += GameMain.cidName.charAt(i);
            }
            return 1;
        }

        if (msg.equals("<r>bird")) {
            this.birdMode = true;
            this.birdState = new int[7];
            return 1;
        }

        if (msg.equals("<r>stop")) {
            this.walkState = -4;
            return 1;
        }

        if (msg.equals("<r>noenter")) {
            GameMain.busy = false;
            GameMain.requestState = -1;
            return 1;
        }

        if (msg.startsWith("<r>auto")) {
            GameMain.autoFight = msg.charAt(8) == '1';
            return 1;
        }

        if (msg.equals("<r>cnt")) {
            GameMain.busy = false;
            GameMain.requestState = -1;
            return 1;
        }

        // Text after the first colon is stored on the actor whose id lies between the prefix and
        // that colon.
        if (msg.startsWith("<r>npc")) {
            int id = Integer.parseInt(msg.substring(7, msg.indexOf(":")));
            Actor a = this.findActor(id);
            if (a != null) {
                a.npcText = msg.substring(msg.indexOf(":") + 1);
            }
            return 1;
        }

        if (msg.startsWith("<r>info")) {
            int id = Integer.parseInt(msg.substring(8, msg.indexOf(":")));
            Actor a = this.findActor(id);
            if (a != null) {
                a.infoText = msg.substring(msg.indexOf(":") + 1);
            }
            return 1;
        }

        if (msg.startsWith("<r>turn")) {
            GameMain.ui.tokenize(msg, 8, ",");
            String tok;
            while ((tok = GameMain.ui.nextToken()) != null) {
                Actor a = this.findActor(Integer.parseInt(tok));
                if (a != null) {
                    a.turnPending = true;
                }
            }
            return 1;
        }

        // Walk and follow both choose the player by id and re-centre the view; they differ only in
        // `walkState` (0 allows walking, -3 blocks it).
        if (msg.startsWith("<r>walk")) {
            this.playerId = (short) Integer.parseInt(msg.substring(8));
            this.player = this.findActor(this.playerId);
            if (this.player != null) {
                this.centerOn(this.player);
            }
            this.walkState = 0;
            return 1;
        }

        if (msg.startsWith("<r>follow")) {
            this.playerId = (short) Integer.parseInt(msg.substring(10));
            this.player = this.findActor(this.playerId);
            if (this.player != null) {
                this.centerOn(this.player);
            }
            this.walkState = -3;
            return 1;
        }

        if (msg.startsWith("<r>monster")) {
            this.monsterId = Integer.parseInt(msg.substring(11));
            return 1;
        }

        // The argument is multiplied by 1000 and divided by 150, e.g. 30 gives 200.
        if (msg.startsWith("<r>killcycle ")) {
            killCycle = Integer.parseInt(msg.substring(13)) * 1000 / 150;
            return 1;
        }

        // Builds the battle background from this map: the view is centred on the map, the base is
        // rendered into a fresh `frontBuffer`, which becomes the battle image, and top cells are
        // drawn over it. Without a view size, a blank screen-sized image is used. The scene
        // switches and -2 stops message processing.
        if (msg.startsWith("<r>combat")) {
            BattleScreen bs = new BattleScreen();
            BattleScreen.backgroundX = offsetX;
            BattleScreen.backgroundY = offsetY;
            GameMain.hud.target = null;
            bs.selfId = (short) Integer.parseInt(msg.substring(10));

            Graphics g = null;
            if (this.viewWidth > 0 && this.viewHeight > 0) {
                this.setView(this.mapWidth / 2 * 16 - this.viewWidth / 2,
                        this.mapHeight / 2 * 16 - this.viewHeight / 2);
                this.prepareBuffer(this.viewX, this.viewY);
                bs.image = this.frontBuffer;
                g = bs.image.getGraphics();
                this.drawTopCells(g, this.viewX / 16 - 1, (this.viewX + this.viewWidth) / 16 + 1,
                        this.viewY / 16 - 1, (this.viewY + this.viewHeight) / 16 + 1);
            } else {
                this.viewWidth = GameMain.screenWidth;
                this.viewHeight = GameMain.screenHeight;
                bs.image = Image.createImage(this.viewWidth, this.viewHeight);
                g = bs.image.getGraphics();
            }

            // The panel position subtracts the map offsets, which were copied to `BattleScreen`
            // above.
            GameMain.ui.drawBox(g, 0, 0, this.viewWidth, this.viewHeight);
            GameMain.ui.drawPanel(g, GameMain.screenWidth / 2 - 66 - offsetX, GameMain.screenHeight / 2 - 30 - offsetY);
            GameMain.currentScene = bs;
            GameMain.hud.messageQueue.removeAllElements();
            return -2;
        }

        if (msg.startsWith("<r>hide")) {
            this.setOverlayVisible(msg, (byte) 0);
            return 1;
        }

        if (msg.startsWith("<r>show")) {
            this.setOverlayVisible(msg, (byte) 1);
            return 1;
        }

        if (msg.startsWith("<r>anim")) {
            this.readOverlayMove(msg);
            return 1;
        }

        if (msg.startsWith("<r>fu")) {
            this.handleFestivalCommand(msg);
            return 1;
        }

        // Any other "<r>" command is swallowed so it never stays in the queue.
        if (msg.startsWith("<r>")) {
            return 1;
        }

        return 0;
    }

    /**
     * Applies one binary packet. Bytes 0-1 hold a big-endian payload length that excludes
     * themselves, byte 2 the type, and fields start at byte 3. Short or incomplete packets, and
     * unknown types, are consumed without effect. Only a map request returns -1; everything else
     * returns 1.
     */
    private byte handlePacket(byte[] pkt) {
        if (pkt.length < 3) return 1;
        // E.g. bytes 0x00 0x05 need at least 5 + 2 = 7 bytes.
        if (pkt.length < pkt[0] * 256 + (pkt[1] & 255) + 2) return 1;

        this.parseIndex = 3;

        if (pkt[2] == 1) {
            if (pkt[this.parseIndex] == 0 || pkt.length < 7) return 1;

            // The name length is the length byte minus 128.
            String mapName = new String(pkt, 4, (pkt[3] & 255) - 128).trim();
            if ("".equals(mapName)) return 1;

            // The last two characters are replaced with "sj" to form the stored map name.
            mapName = mapName.substring(0, mapName.length() - 2) + "sj";

            byte[] mapData = null;

            // With no download pending, the map is read from local storage. If a download is
            // pending, only a matching name uses the downloaded data and clears the cache; a
            // different name leaves `mapData` null.
            if (GameMain.pendingMap == null || GameMain.mapData == null) {
                mapData = GameMain.readMap(mapName);
            } else if (mapName.equals(GameMain.pendingMap)) {
                mapData = GameMain.mapData;
                GameMain.clearMapCache();
            }

            // Missing maps are requested from the server; returning -1 halts processing until
            // `processMessages` sees the data arrive.
            if (mapData == null) {
                GameMain.send("#map 60 " + mapName);
                GameMain.mapReload = true;
                GameMain.requestState += 2;
                return -1;
            }

            Actor.cache.clear();
            this.resetAfterLoad(mapData);
        } else if (pkt[2] == 4) {
            // Each entry is name, sprite id, anim state, actor id, cell x, cell y; the loop stops
            // once 6 or fewer bytes remain.
            while (this.parseIndex < pkt.length - 6) {
                String name = this.readString(pkt, this.parseIndex);
                int spriteId = this.readInt(pkt, this.parseIndex);
                byte animState = (byte) this.readInt(pkt, this.parseIndex);
                short actorId = (short) this.readInt(pkt, this.parseIndex);
                int cellX = this.readInt(pkt, this.parseIndex);
                int cellY = this.readInt(pkt, this.parseIndex);

                // Ids of 1000 and above are always added; lower ids only while under
                // `GameMain.maxNpc`.
                if (actorId >= 1000) {
                    this.addActor(name, spriteId, animState, actorId, cellX, cellY);
                } else if (this.npcCount < GameMain.maxNpc) {
                    this.addActor(name, spriteId, animState, actorId, cellX, cellY);
                    ++this.npcCount;
                }
            }
        } else if (pkt[2] == 5) {
            // Skips a leading value, then reads (actor id, step) pairs; each step is appended as
            // its decimal text to the actor's `stepQueue`, e.g. step 3 appends "3".
            this.readInt(pkt, this.parseIndex);
            while (this.parseIndex < pkt.length) {
                short actorId = (short) this.readInt(pkt, this.parseIndex);
                byte b = (byte) this.readInt(pkt, this.parseIndex);
                Actor a = this.findActor(actorId);
                if (a != null) {
                    if (a.stepQueue == null) {
                        a.stepQueue = "";
                    }
                    a.stepQueue = a.stepQueue + b;
                }
            }
        } else if (pkt[2] == 6) {
            // A list of actor ids to remove.
            while (this.parseIndex < pkt.length) {
                this.removeActor(this.readInt(pkt, this.parseIndex));
            }
        } else if (pkt[2] == 7) {
            // Teleport: id, cell x and y, two ignored values, then the new anim state, from which
            // the facing is recomputed.
            int id = this.readInt(pkt, this.parseIndex);
            byte cellX = (byte) this.readInt(pkt, this.parseIndex);
            byte cellY = (byte) this.readInt(pkt, this.parseIndex);
            this.readInt(pkt, this.parseIndex);
            this.readInt(pkt, this.parseIndex);
            byte actionCode = (byte) this.readInt(pkt, this.parseIndex);
            Actor a = this.findActor(id);
            if (a != null) {
                setActorPosition(a, cellX, cellY);
                a.animState = actionCode;
                updateFacing(a);
            }
        } else if (pkt[2] == 13) {
            Actor a = this.findActor(this.readInt(pkt, this.parseIndex));
            if (a != null) {
                a.names[0] = this.readString(pkt, this.parseIndex);
                a.nameWidths[0] = GameMain.font.stringWidth(a.names[0]);
            }
        } else if (pkt[2] == 15) {
            // Places the first actor on the second actor's cell with a new anim state, only when
            // both exist.
            int id = this.readInt(pkt, this.parseIndex);
            Actor a = this.findActor(id);
            Actor b = this.findActor(this.readInt(pkt, this.parseIndex));
            this.readInt(pkt, this.parseIndex);
            this.readInt(pkt, this.parseIndex);
            byte dir = (byte) this.readInt(pkt, this.parseIndex);
            if (a != null && b != null) {
                setActorPosition(a, b.cellX, b.cellY);
                a.animState = dir;
                updateFacing(a);
            }
        } else if (pkt[2] == 19) {
            // A new sprite id; width and height are reset to 0.
            int id = this.readInt(pkt, this.parseIndex);
            Actor a = this.findActor(id);
            int value = this.readInt(pkt, this.parseIndex);
            if (a != null) {
                a.spriteName = "" + value;
                a.width = 0;
                a.height = 0;
            }
        } else if (pkt[2] == 20) {
            // (actor id, colour index) pairs; the loop leaves the last byte unread.
            while (this.parseIndex < pkt.length - 1) {
                short actorId = (short) this.readInt(pkt, this.parseIndex);
                byte b = (byte) this.readInt(pkt, this.parseIndex);
                Actor a = this.findActor(actorId);
                if (a != null) {
                    a.nameColors[0] = colorFromIndex(b);
                }
            }
        } else if (pkt[2] == 23) {
            // (x, y, byte 0, byte 1) cell updates; out-of-map positions are skipped. Types 25 and
            // 27 do the same for bytes 2-3 and byte 3.
            while (this.parseIndex < pkt.length) {
                byte x = (byte) this.readInt(pkt, this.parseIndex);
                byte y = (byte) this.readInt(pkt, this.parseIndex);
                byte b = (byte) this.readInt(pkt, this.parseIndex);
                byte c = (byte) this.readInt(pkt, this.parseIndex);
                if (!this.isInsideMap(x, y)) {
                    continue;
                }
                this.cellData[(y * this.mapWidth + x) * 4] = b;
                this.cellData[(y * this.mapWidth + x) * 4 + 1] = c;
            }
        } else if (pkt[2] == 25) {
            while (this.parseIndex < pkt.length) {
                byte x = (byte) this.readInt(pkt, this.parseIndex);
                byte y = (byte) this.readInt(pkt, this.parseIndex);
                byte b = (byte) this.readInt(pkt, this.parseIndex);
                byte c = (byte) this.readInt(pkt, this.parseIndex);
                if (!this.isInsideMap(x, y)) {
                    continue;
                }
                this.cellData[(y * this.mapWidth + x) * 4 + 2] = b;
                this.cellData[(y * this.mapWidth + x) * 4 + 3] = c;
            }
        } else if (pkt[2] == 27) {
            while (this.parseIndex < pkt.length) {
                byte x = (byte) this.readInt(pkt, this.parseIndex);
                byte y = (byte) this.readInt(pkt, this.parseIndex);
                byte b = (byte) this.readInt(pkt, this.parseIndex);
                if (!this.isInsideMap(x, y)) {
                    continue;
                }
                this.cellData[(y * this.mapWidth + x) * 4 + 3] = b;
            }
        } else if (pkt[2] == 29) {
            // Updates the event code of a matching event cell, or appends a new 4-byte record by
            // copying into a larger array.
            while (this.parseIndex < pkt.length) {
                byte x = (byte) this.readInt(pkt, this.parseIndex);
                byte y = (byte) this.readInt(pkt, this.parseIndex);
                short value = (short) this.readInt(pkt, this.parseIndex);
                boolean found = false;

                for (int i = 0; i < this.cells.length / 4; ++i) {
                    if (this.cells[i * 4] == x && this.cells[i * 4 + 1] == y) {
                        this.cells[i * 4 + 2] = (byte) (value & 255);
                        this.cells[i * 4 + 3] = (byte) (value >> 8 & 255);
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    byte[] tmp = new byte[this.cells.length + 4];
                    System.arraycopy(this.cells, 0, tmp, 0, this.cells.length);
                    tmp[this.cells.length] = x;
                    tmp[this.cells.length + 1] = y;
                    tmp[this.cells.length + 2] = (byte) (value & 255);
                    tmp[this.cells.length + 3] = (byte) (value >> 8 & 255);
                    this.cells = tmp;
                }
            }
        } else if (pkt[2] == 31) {
            // With no bytes after the id, the icon is removed; otherwise the icon sprite id,
            // direction and x/y offsets follow.
            Actor a = this.findActor(this.readInt(pkt, this.parseIndex));
            if (a != null) {
                if (this.parseIndex < pkt.length) {
                    a.iconName = "" + this.readInt(pkt, this.parseIndex);
                    a.iconDir = (byte) this.readInt(pkt, this.parseIndex);
                    a.iconOffsetX = (byte) this.readInt(pkt, this.parseIndex);
                    a.iconOffsetY = (byte) this.readInt(pkt, this.parseIndex);
                } else {
                    a.iconName = null;
                }
            }
        } else if (pkt[2] == 41) {
            short actorId = (short) this.readInt(pkt, this.parseIndex);
            String info = this.readString(pkt, this.parseIndex);
            Actor a = this.findActor(actorId);
            if (a != null) {
                a.setInfo(info);
            }
        }

        return 1;
    }

    /**
     * Also checks the record's last byte against the array length, so a write cannot go past
     * `cellData`.
     */
    private boolean isInsideMap(int x, int y) {
        return this.cellData != null && x >= 0 && x < this.mapWidth && y >= 0 && y < this.mapHeight
                && (y * this.mapWidth + x) * 4 + 3 < this.cellData.length;
    }

    /**
     * New actors start at rest on a whole cell: tile coordinates are twice the cell coordinates
     * and the walk target equals the position.
     */
    private void addActor(String name, int spriteId, int animState, int actorId, int cellX, int cellY) {
        Actor a = new Actor();
        a.isPerson = true;
        a.names[0] = name;
        a.nameWidths[0] = GameMain.font.stringWidth(a.names[0]);

        if (spriteId > 0) {
            a.spriteName = "" + spriteId;
        }

        a.animState = (byte) animState;
        a.id = (short) actorId;
        a.cellX = cellX;
        a.cellY = cellY;
        a.tileX = a.cellX * 2;
        a.tileY = a.cellY * 2;
        a.walkTargetX = a.tileX;
        a.walkTargetY = a.tileY;

        // Ids outside 0..4096 carry a colour index in bits 12-15, e.g. 12293 (0x3005) gives colour
        // 3 (green) and id 5.
        if (a.id < 0 || a.id > 4096) {
            a.nameColors[0] = colorFromIndex(a.id >> 12 & 15);
            a.id &= 4095;
        } else {
            a.nameColors[0] = 16777215;
        }

        // Only ids below 999 get a facing from `animState` here.
        if (a.id < 999) {
            updateFacing(a);
        }

        this.actors.addElement(a);
    }

    /**
     * Anim states come in pairs per direction: 0-1 down, 2-3 up, 4-5 left, 6 and above right;
     * `stepActor` uses the odd member of each pair.
     */
    private static int updateFacing(Actor a) {
        if (a.animState < 2) {
            a.animDir = Canvas.DOWN;
        } else if (a.animState < 4) {
            a.animDir = Canvas.UP;
        } else if (a.animState < 6) {
            a.animDir = Canvas.LEFT;
        } else {
            a.animDir = Canvas.RIGHT;
        }

        return a.animDir;
    }

    /**
     * Sets the visible flag on the first overlay with each listed id; ids with no overlay are
     * ignored.
     */
    private void setOverlayVisible(String msg, byte visible) {
        GameMain.ui.tokenize(msg, 8, ",");
        String tok;
        while ((tok = GameMain.ui.nextToken()) != null) {
            int id = Integer.parseInt(tok);
            for (int i = 0; i < this.overlays.length / 12; ++i) {
                if ((this.overlays[12 * i + 11] & 255) == id) {
                    this.overlays[12 * i + 10] = visible;
                    break;
                }
            }
        }
    }

    /**
     * Reads exactly four comma-separated values starting at index 8.
     */
    private void readOverlayMove(String msg) {
        this.overlayMove = new int[4];
        GameMain.ui.tokenize(msg, 8, ",");
        for (int i = 0; i < this.overlayMove.length; ++i) {
            this.overlayMove[i] = Integer.parseInt(GameMain.ui.nextToken());
        }
    }

    /**
     * Moves the overlay with id `data[0]` toward (`data[2]`, `data[3]`). With `data[1]` non-zero
     * or `instant` it jumps there. Otherwise it steps 8 px per call on each axis still at least 8
     * px away, so 100 toward 120 goes 108, 116 and then stays at 116.
     */
    private void moveOverlay(int[] data, boolean instant) {
        int index = -1;
        for (int i = 0; i < this.overlays.length / 12; ++i) {
            if ((this.overlays[i * 12 + 11] & 255) == data[0]) {
                index = i * 12;
                break;
            }
        }

        if (index == -1) return;

        int x = (this.overlays[index + 4] & 255) + ((this.overlays[index + 5] & 255) << 8);
        int y = (this.overlays[index + 6] & 255) + ((this.overlays[index + 7] & 255) << 8);

        if (data[1] != 0 || instant) {
            x = data[2];
            y = data[3];
        } else {
            if (Math.abs(x - data[2]) >= 8) {
                if (x > data[2]) {
                    x -= 8;
                } else {
                    x += 8;
                }
            }
            if (Math.abs(y - data[3]) >= 8) {
                if (y > data[3]) {
                    y -= 8;
                } else {
                    y += 8;
                }
            }
        }

        // The position is written back as two little-endian 16-bit values, the layout
        // `drawOverlays` reads.
        this.overlays[index + 4] = (byte) (x & 255);
        this.overlays[index + 5] = (byte) (x >> 8 & 255);
        this.overlays[index + 6] = (byte) (y & 255);
        this.overlays[index + 7] = (byte) (y >> 8 & 255);

        if (Math.abs(x - data[2]) <= 8) {
            Math.abs(y - data[3]);
        }
    }

    /**
     * Renders every base cell in the view into a new `frontBuffer`; afterwards `drawTileRange`
     * only blits it or updates the scrolled edges. The upper bound here is exclusive, while
     * `paint` uses an inclusive one.
     */
    private void prepareBuffer(int viewX, int viewY) {
        this.frontBuffer = Image.createImage(this.viewWidth, this.viewHeight);
        this.frontGraphics = this.frontBuffer.getGraphics();
        this.frontGraphics.setFont(GameMain.font);
        int py = 0;
        int px = 0;
        int x1 = viewX / 16 - 1;
        int x2 = (viewX + this.viewWidth) / 16 + 1;
        int y1 = viewY / 16 - 1;
        int y2 = (viewY + this.viewHeight) / 16 + 1;

        for (int y = y1; y < y2; ++y) {
            if (y >= 0 && y < this.mapHeight) {
                py = y * 16 - viewY;
                for (int x = x1; x < x2; ++x) {
                    if (x >= 0 && x < this.mapWidth) {
                        px = x * 16 - viewX;
                        if (px >= -16 && px <= this.viewWidth && py >= -16 && py <= this.viewHeight) {
                            drawCell(this.frontGraphics, x, y, px, py);
                        }
                    }
                }
            }
        }

        // Marks the pending request as finished.
        GameMain.requestState = -1;
    }

    /**
     * Returns true when an actor with id 1000 or above stands on the target cell. Its local dialog
     * is queued if it has one; otherwise an open request is sent and `requestState` becomes 1.
     */
    public final boolean interact(int tileX, int tileY) {
        // Odd tile coordinates are mid-step positions; they are refused only when both coordinates
        // are above 2.
        if ((tileX % 2 == 1 || tileY % 2 == 1) && tileX > 2 && tileY > 2) {
            return false;
        }

        for (int i = 0; i < this.actors.size(); ++i) {
            Actor a = (Actor) this.actors.elementAt(i);
            if (a.cellX == tileX / 2 && a.cellY == tileY / 2 && a.id >= 1000) {
                String dialog;
                if ((dialog = a.localDialog()) != null) {
                    GameMain.busy = true;
                    GameMain.commandQueue.addElement(dialog);
                } else {
                    GameMain.busy = true;
                    GameMain.send("o 1 " + a.id);
                    GameMain.requestState = 1;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the event code of the cell when it fires for this direction. 1001-3999 fire for any
     * direction; 5000-5999 up, 6000-7999 down, 8000-11999 left and 12000-19999 right. 4000-4999
     * and other values give 0.
     */
    public final int cellEvent(int tileX, int tileY, int dir) {
        if ((tileX % 2 == 1 || tileY % 2 == 1) && tileX > 2 && tileY > 2) {
            return 0;
        }

        tileX /= 2;
        tileY /= 2;

        for (int i = 0; i < this.cells.length / 4; ++i) {
            if (this.cells[i * 4] == tileX && this.cells[i * 4 + 1] == tileY) {
                // The 16-bit code is read as a `short`, so stored values above 32767 come out
                // negative and never match.
                short eventCode = (short) ((this.cells[i * 4 + 2] & 255) +
                        ((this.cells[i * 4 + 3] & 255) << 8));

                if (eventCode > 1000 && eventCode < 4000) {
                    return eventCode;
                }

                if (eventCode >= 4000 && eventCode < 20000) {
                    if (dir == Canvas.RIGHT && eventCode >= 12000) return eventCode;
                    if (dir == Canvas.LEFT && eventCode >= 8000 && eventCode < 12000) return eventCode;
                    if (dir == Canvas.DOWN && eventCode >= 6000 && eventCode < 8000) return eventCode;
                    if (dir == Canvas.UP && eventCode >= 5000 && eventCode < 6000) return eventCode;
                }
            }
        }

        return 0;
    }

    /**
     * One byte below 127 is returned as its signed value (0x05 gives 5, 0xF0 gives -16). The
     * escape byte 127 is followed by a little-endian 16-bit value, e.g. 127, 0x34, 0x12 gives 4660
     * and moves the cursor 3 bytes.
     */
    private int readInt(byte[] pkt, int pos) {
        if (pkt[pos] == 127) {
            this.parseIndex = pos + 3;
            return ((pkt[pos + 2] & 255) << 8) + (pkt[pos + 1] & 255);
        }

        if (pkt[pos] < 127) {
            this.parseIndex = pos + 1;
            return pkt[pos];
        }

        return -1;
    }

    /**
     * The length byte minus 128 counts itself, e.g. 0x85 means 4 UTF-8 bytes. The cursor skips the
     * text plus one further byte; on any failure "" is returned and the cursor stays put.
     */
    private String readString(byte[] pkt, int pos) {
        try {
            byte[] tmp = new byte[(pkt[pos] & 255) - 128 - 1];
            System.arraycopy(pkt, pos + 1, tmp, 0, tmp.length);
            this.parseIndex = pos + tmp.length + 2;
            return new String(tmp, "UTF-8");
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Selection sort in place by ascending `tileY`.
     */
    private static void sortActorsByY(Vector actors) {
        int count = actors.size();

        for (int i = 0; i < count - 1; ++i) {
            int min = i;
            int minIdx = i;
            Actor minActor = (Actor) actors.elementAt(min);

            for (int j = i + 1; j < count; ++j) {
                Actor a = (Actor) actors.elementAt(j);
                if (minActor.tileY > a.tileY) {
                    minActor = a;
                    minIdx = j;
                }
            }

            if (min != minIdx) {
                Actor tmp = (Actor) actors.elementAt(min);
                actors.setElementAt(minActor, min);
                actors.setElementAt(tmp, minIdx);
            }
        }
    }

    /**
     * Loads the map and resets per-map state. Both buffers are dropped, so nothing of the base
     * layer shows until `centerOn` rebuilds it.
     */
    private void resetAfterLoad(byte[] mapData) {
        this.loadMap(mapData);
        this.frontBuffer = null;
        this.backBuffer = null;

        if (this.walkState != -4) {
            this.walkState = 0;
        }

        this.pendingAction = -1;
        this.birdMode = false;
        GameMain.hud.tiles = null;
        this.monsterId = 0;
        this.npcCount = 0;
        GameMain.busy = false;
    }

    /**
     * Moves one half cell toward the walk target, x before y, without leaving the map, and sets
     * the matching odd anim state. On reaching a whole cell whose event code is 1000..1999, it
     * sends a load request.
     */
    private byte stepActor(Actor a) {
        if (a.walkTargetX < a.tileX) {
            if (a.tileX > 0) {
                a.tileX--;
                a.cellX = a.tileX / 2;
                a.animState = 5;
            }
        } else if (a.walkTargetX > a.tileX) {
            if (a.tileX < (this.mapWidth - 1) * 2) {
                a.tileX++;
                a.cellX = a.tileX / 2;
                a.animState = 7;
            }
        } else if (a.walkTargetY < a.tileY) {
            if (a.tileY > 0) {
                a.tileY--;
                a.cellY = a.tileY / 2;
                a.animState = 3;
            }
        } else if (a.walkTargetY > a.tileY && a.tileY < (this.mapHeight - 1) * 2) {
            a.tileY++;
            a.cellY = a.tileY / 2;
            a.animState = 1;
        }

        // Direction 0 matches no directional range in `cellEvent`, so only codes 1001-1999 trigger
        // here.
        int loadId;
        if (a.tileX % 2 == 0 && a.tileY % 2 == 0 &&
                (loadId = this.cellEvent(a.tileX, a.tileY, 0)) > 999 && loadId < 2000) {
            GameMain.send("t l " + loadId);
        }

        return 2;
    }

    /**
     * Snaps the actor to a whole cell, cancels any pending walk and drops the queued steps.
     */
    private static byte setActorPosition(Actor a, int cellX, int cellY) {
        a.cellX = cellX;
        a.cellY = cellY;
        a.tileX = a.cellX * 2;
        a.tileY = a.cellY * 2;
        a.walkTargetX = a.tileX;
        a.walkTargetY = a.tileY;
        if (a.stepQueue != null) {
            a.stepQueue = null;
        }

        return 1;
    }

    /**
     * Index modulo 8 picks white, yellow, cyan, green, magenta, light grey, red or blue.
     */
    private static int colorFromIndex(int idx) {
        int[] colors = {16777215, 16776960, 65535, 65280, 16711935, 12632256, 16711680, 255};
        return colors[idx % 8];
    }

    /**
     * Removes the first actor with that id, releasing an NPC slot when its id is below 1000.
     */
    private void removeActor(int actorId) {
        for (int i = 0; i < this.actors.size(); ++i) {
            Actor a = (Actor) this.actors.elementAt(i);
            if (a.id == actorId) {
                this.actors.removeElementAt(i);
                if (a.id < 1000) {
                    --this.npcCount;
                }
                break;
            }
        }
    }

    /**
     * Clamps the view to the map, e.g. a 20-cell map (320 px) with a 176-px view caps `viewX` at
     * 144.
     */
    private void setView(int viewX, int viewY) {
        this.viewX = viewX;
        this.viewY = viewY;

        if (this.viewX < 0) {
            this.viewX = 0;
        } else if (this.viewX > this.mapWidth * 16 - this.viewWidth) {
            this.viewX = this.mapWidth * 16 - this.viewWidth;
        }

        if (this.viewY < 0) {
            this.viewY = 0;
            return;
        }

        if (this.viewY > this.mapHeight * 16 - this.viewHeight) {
            this.viewY = this.mapHeight * 16 - this.viewHeight;
        }
    }

    /**
     * Centres the view on the actor's cell and rebuilds the whole buffer.
     */
    private void centerOn(Actor a) {
        this.setView(a.cellX * 16 - this.viewWidth / 2, a.cellY * 16 - this.viewHeight / 2);
        this.prepareBuffer(this.viewX, this.viewY);
        // Syncing the last view stops the next `drawTileRange` from treating the jump as a scroll.
        this.lastViewX = this.viewX;
        this.lastViewY = this.viewY;
    }

    /**
     * Searches from the end so the most recently added actor wins when ids repeat.
     */
    private Actor findActor(int actorId) {
        Actor result = null;

        for (int i = this.actors.size() - 1; i >= 0; --i) {
            Actor a = (Actor) this.actors.elementAt(i);
            if (a.id == actorId) {
                result = a;
                break;
            }
        }

        return result;
    }

    static {
        Static.regClass(5);
        cinitclone();
    }

    /**
     * Runs once per tick. It advances actors, makes the view follow the player, and maps keys to
     * server sends. It returns -1000 when the key was consumed, otherwise the key unchanged. While
     * the dice view is open every key goes to `updateFestival`.
     */
    public final int handleKey(int key) {
        if (festival != null) {
            updateFestival(key);
            key = -1000;
        }

        // Only actors below id 1000 are advanced; an `act` result of 2 asks for one `stepActor`
        // step.
        for (int i = 0; i < this.actors.size(); ++i) {
            Actor a = (Actor) this.actors.elementAt(i);
            if (a.id < 1000) {
                if (a.act(this) == 2) {
                    this.stepActor(a);
                }
                if (a.id == this.playerId) {
                    // The view follows the player's half-cell position.
                    this.setView(a.tileX * 8 - this.viewWidth / 2, a.tileY * 8 - this.viewHeight / 2);
                }
            }
        }

        if (key != -1000) {
            int type = GameMain.mapKey(key);

            if (!GameMain.busy) {
                int cmd;
                // Number keys 0, 1, 3, 7 and 9 send their digit after a control prefix. Key 5
                // sends "~5" and marks the game busy.
                if ((cmd = key - Canvas.KEY_NUM0) == 0 || cmd == 1 || cmd == 3 || cmd == 7 || cmd == 9) {
                    GameMain.send("\u001c" + String.valueOf(cmd));
                    key = -1000;
                } else if (cmd == 5) {
                    GameMain.send("~" + cmd);
                    GameMain.busy = true;
                    key = -1000;
                } else if (key == -6) {
                    GameMain.send("\u001C1");
                    key = -1000;
                } else if (key == -7) {
                    GameMain.send("\u001C0");
                    key = -1000;
                } else if (type == Canvas.UP || type == Canvas.DOWN || type == Canvas.LEFT || type == Canvas.RIGHT) {
                    if (this.player == null) {
                        this.player = this.findActor(this.playerId);
                        key = -1000;
                    }

                    // A direction key starts a walk only while `walkState` is 0 and records the
                    // frame for the follow-up interaction below.
                    if (this.player != null && this.walkState == 0 && this.player.isPerson) {
                        this.player.interactWith(type, this, true, GameMain.running);
                        this.pendingAction = GameMain.frameCount;
                        key = -1000;
                    }
                }
            }
        }

        if (!GameMain.running) {
            this.pendingAction = -1;
            if (this.player != null) {
                this.player.act(this);
                key = -1000;
            }
        }

        // The follow-up runs only when a walk is pending, `walkState` is 0, the game is not busy,
        // and more than one frame has passed since the key.
        if (this.pendingAction <= 0 || this.walkState != 0) {
            return key;
        }

        if (GameMain.busy) {
            this.pendingAction = -1;
            return key;
        }

        if (GameMain.frameCount <= this.pendingAction + 1) {
            return key;
        }

        if (this.player == null) {
            this.player = this.findActor(this.playerId);
        }

        // Acting again in the current facing waits until the player stands on a whole cell.
        if (this.player != null && this.player.tileX % 2 == 0 && this.player.tileY % 2 == 0) {
            this.player.interactWith(this.player.animDir, this, true, false);
        }

        return key;
    }

    /**
     * Dice game state; while non-null, `paint` draws it and `handleKey` routes input to it.
     */
    public DiceView festival;

    /**
     * Advances the dice game by one tick. `rollState` 1 waits for the server, 0 allows a roll, and
     * 2 or more follows a shown result. Steps are queued one at a time, with each direction taken
     * from the current cell's event bits.
     */
    private void updateFestival(int key) {
        if (key == -7 || key == Canvas.KEY_NUM1) {
            GameMain.send("~quitfuweng");
            this.festival.rollState = 1;
            return;
        }

        // 20 ticks after a result arrives, the messages clear and the game is ready to roll again.
        if (this.festival.resultTimer > 0) {
            --this.festival.resultTimer;
            if (this.festival.resultTimer == 0) {
                GameMain.hud.messageQueue.removeAllElements();
                GameMain.hud.pending = false;
                this.festival.animStep = 24;
                this.festival.rollState = 2;
            }
        }

        if (this.festival.delay > 0) {
            --this.festival.delay;
            return;
        }

        if (this.festival.rollState == 1) {
            return;
        }

        if (key == -6 || key == Canvas.KEY_NUM0) {
            GameMain.send("~income");
            this.festival.rollState = 1;
        }

        // Nothing happens while the dice animation runs (below 24) or while the player is between
        // cells.
        if (this.festival.animStep < 24) {
            // aguardando animacao
        } else if (player.tileX % 2 != 0 || player.tileY % 2 != 0) {
            // nao chegou na celula
        } else {
            int eventCode = 0;

            for (int i = 0; i < this.cells.length; i += 4) {
                if (player.cellX == this.cells[i] && player.cellY == this.cells[i + 1]) {
                    eventCode = (this.cells[i + 2] & 255) + ((this.cells[i + 3] & 255) << 8);
                    break;
                }
            }

            // Queues one step at a time. A cell with no direction bits for the random choice sends
            // the player back to the start cell and ends the move.
            if (this.festival.stepsLeft > 0) {
                if (player.stepQueue == null) {
                    player.stepQueue = "";
                }
                if (player.stepQueue.length() > 0) {
                    return;
                }
                int val;
                if ((val = DiceView.topBitValue(eventCode, Math.abs(GameMain.random.nextInt() % 4))) > 0) {
                    player.stepQueue = player.stepQueue + val;
                    --this.festival.stepsLeft;
                } else {
                    setActorPosition(player, this.festival.startCellX, this.festival.startCellY);
                    this.festival.stepsLeft = 0;
                }
            } else if ((eventCode & 240) <= 0 || this.festival.rollState >= 2) {
                // A roll happens in two passes: the first sets a 6-tick delay, and the next pass
                // rolls 1-6 and restarts the animation.
                if (this.festival.delay == -1) {
                    this.festival.delay = 6;
                } else {
                    this.festival.rollState = 0;
                    this.festival.roll = 1 + Math.abs(GameMain.random.nextInt() % 6);
                    this.festival.animStep = 0;
                    this.festival.posX = this.viewWidth / 2;
                    this.festival.posY = 20;
                    this.festival.stepsLeft = this.festival.roll;
                    this.festival.speed = GameMain.frameCount % 4 < 2 ? -2 : 2;
                    this.festival.delay = -1;
                }
            } else if (this.festival.rollState == 0) {
                // Landing on a cell with bits in 0xF0 while `rollState` is 0 requests its award
                // and waits.
                GameMain.send("~award " + eventCode);
                this.festival.rollState = 1;
            }
        }
    }

    /**
     * The character at index 5 selects the action. '0' opens the game with player id, start x and
     * start y; '1' closes it; '2' and '3' queue the text after index 7 as a command, with '2' also
     * starting the result timer; '4' allows rolling; others are ignored.
     */
    private void handleFestivalCommand(String msg) {
        char sub;
        if ((sub = msg.charAt(5)) == '0') {
            GameMain.hud.festivalFlag = true;
            this.festival = new DiceView();
            this.festival.animStep = -1;
            this.festival.delay = -1;
            int fp = 0;
            GameMain.ui.tokenize(msg, 7, ",");

            String tok;
            while ((tok = GameMain.ui.nextToken()) != null) {
                if (fp == 0) {
                    this.playerId = (short) Integer.parseInt(tok);
                } else if (fp == 1) {
                    this.festival.startCellX = Integer.parseInt(tok);
                } else {
                    this.festival.startCellY = Integer.parseInt(tok);
                    break;
                }
                ++fp;
            }

            if (this.player == null) {
                this.player = this.findActor(this.playerId);
            }

            // The player is placed on the start cell at rest and the view centred there.
            if (this.player != null) {
                this.player.cellX = this.festival.startCellX;
                this.player.cellY = this.festival.startCellY;
                this.player.tileX = 2 * this.player.cellX;
                this.player.tileY = 2 * this.player.cellY;
                this.player.walkTargetX = this.player.tileX;
                this.player.walkTargetY = this.player.tileY;
                this.centerOn(this.player);
            }
        } else if (sub == '1') {
            GameMain.hud.festivalFlag = false;
            this.festival = null;
        } else if (sub != '2' && sub != '3') {
            if (sub == '4') {
                this.festival.rollState = 0;
            }
        } else {
            GameMain.hud.messageQueue.removeAllElements();
            GameMain.hud.pending = false;
            GameMain.commandQueue.addElement(msg.substring(7));
            if (sub == '2') {
                this.festival.resultTimer = 20;
            }
        }
    }

    public static void cinitclone() {}

    /**
     * Zeroes the static state so the next `MapCanvas` sets its defaults again and starts with no
     * centring offset.
     */
    public static void clears() {
        offsetLimitX = 0;
        killCycle = 0;
        offsetX = 0;
        offsetY = 0;
    }
}
