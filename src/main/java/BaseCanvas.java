/*
 * Runs a MIDP game screen as a state machine: the integer screenState decides what paint draws and
 * how key and pointer input is handled. The usual path is logo (7), then splash (9), then the main
 * menu (8), and from there into play (1), two scrolling text pages (2 and 4), volume settings (3)
 * or the ending path (5); language choice (11) comes first only when several language files exist.
 * The constructor loads images and strings into the shared texts array, then starts a thread whose
 * loop times the logo and splash screens and draws play frames through the subclass's drawGame.
 * Subclasses supply gameplay through abstract hooks for levels, timers, drawing and shooter or
 * keeper input. This class owns the single menu MIDI player and the pause, confirm and game-over
 * flags that gate all input.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The constructor calls loadAssets and starts the run thread during super construction. Subclass
 * field initializers and constructor bodies have not run yet at that point, so overrides of
 * loadAssets, and the first loop passes, must not rely on them.
 */
public abstract class BaseCanvas extends GameCanvas implements Runnable {

    private int screenWidth;
    private int screenHeight;
    /**
     * Holds 19 strings read in order from one language file. Entries 1, 2, 4, 5 and 6 label the
     * menu, 2, 4 and 5 are page titles, 7 and 8 are the confirm and pause prompts, 10 and 11 are
     * the long page texts, and 12 and 13 are the bottom button labels. The array is static, so
     * every instance shares the language last loaded.
     */
    protected static final String[] texts = new String[19];
    /**
     * A file's position in this array must match the position of its language name in the list
     * drawn by paint case 11, because both are looked up through langIndex.
     */
    private static String[] langFiles = { "/lan/lang.en", "/lan/lang.de", "/lan/lang.es", "/lan/lang.pt", "/lan/lang.fr", "/lan/lang.it" };
    /**
     * Packed list of indexes into langFiles for the files that were found. Only the first
     * langCount entries are valid; the rest stay -1.
     */
    private int[] langIndex = { -1, -1, -1, -1, -1, -1 };
    private int langCount = 0;
    /**
     * Chooses which subclass hook receives game input: keeperKeyPressed when true,
     * shooterKeyPressed when false. Every new match resets it to false.
     */
    boolean keeperMode = false;
    /**
     * Used by the touch shooter input: 0 allows one tap, and the tap sets it to 1. Resuming from
     * the confirm dialog and quitting after game over put it back to 0.
     */
    int phase = 0;
    Image bgImage = null;
    Image backImage = null;
    private Image playImage = null;
    Image pauseImage = null;
    Image retryImage = null;
    private Graphics screenGraphics;
    /**
     * The initial 8 is replaced in the constructor by 7 or 11, depending on how many languages
     * were found.
     */
    public int screenState = 8;
    /**
     * The only player that playMusic creates. stopMusic deallocates it and sets it to null, so
     * null means no menu music is loaded.
     */
    private Player musicPlayer = null;
    private Player altPlayer = null;
    private Player voicePlayer = null;
    GameData scoreStore;
    Vector items;
    Timer timer;
    TimerTask timerTask;
    private Image volumeOffImage;
    private Image volumeOnImage;
    /**
     * These four counters and the timers below are zeroed whenever a match is started from the
     * menu. A non-zero popupTimer blocks touch game input.
     */
    int stepCount = 0;
    int hitCount = 0;
    int missCount = 0;
    int popupTimer = 0;
    int currentLevel;
    /**
     * Level chosen in state 122. It cycles through 1 to 12 and is copied to currentLevel when play
     * starts from the menu.
     */
    private int selectedLevel = 1;
    /**
     * Highest level reached, raised in finishGame. State 122 only starts a level at or below this
     * value.
     */
    private int maxLevel = 1;
    int menuSelection;
    /**
     * Recomputed by every drawMenu call. pointerPressed hit-tests against the last drawn value,
     * with rows menuSpacing pixels tall.
     */
    private int menuTop = 160;
    private int menuSpacing = 25;
    /**
     * The run loop draws a game frame only while this is above 0, then resets it to 0, so one
     * request produces one frame.
     */
    int pendingPaint;
    /**
     * Volume step from 0 to 5, scaled by 20 to the 0 to 100 range that VolumeControl.setLevel
     * takes.
     */
    private int volumeLevel = 5;
    /**
     * Set to 5 by drawMenu. It stays 0 until the menu has been painted once, and keyPressed uses
     * it to wrap menuSelection.
     */
    private int menuCount = 0;
    int bonusTimer;
    int extraTimer;
    int progress = 0;
    int round;
    int playerGoals;
    int opponentGoals;
    int shotsTaken;
    int kicksFaced;
    int resultHandled;
    int shotCounted;
    int soundMode;
    int vibrationMode;
    int timerDelay;
    /**
     * Cleared when the volume reaches 0 and set again when the volume is raised. Paint case 8
     * reads it to decide whether menu music actually starts.
     */
    private boolean soundOn = true;
    /**
     * inPauseMenu shows the pause overlay with play and back buttons. isPaused stops game input
     * and run loop drawing. confirmDialog is the resume-or-quit prompt raised by hideNotify.
     */
    private boolean inPauseMenu;
    boolean isPaused;
    private boolean confirmDialog;
    /**
     * The run loop exits once this is false. Only finishGame clears it.
     */
    private boolean running = true;
    private boolean initialized = false;
    boolean gameOver = false;
    private Font baseFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private VolumeControl volumeControl;
    /**
     * 0 means the next menu paint should recreate and start the menu music. Paint case 8 sets it
     * to 1 so the music is set up once per visit.
     */
    int musicStarted;
    /**
     * Every drawWrappedText call recomputes wrappedLines, lineCount and visibleLines. keyPressed
     * reads them to limit scrolling, so scroll limits always come from the most recent paint.
     */
    private String[] wrappedLines;
    private int lineCount;
    /**
     * Scroll position, counted in rows, for the text pages. It is reset to 0 when a page is left
     * or entered from the menu.
     */
    private int scrollOffset;
    private int visibleLines;
    /**
     * Index into langIndex, not into langFiles, so it stays in the range 0 to langCount - 1.
     */
    private int langSelection;

    public BaseCanvas() {
        // Passing false keeps normal key events, so keyPressed, keyReleased and keyRepeated are
        // delivered to this canvas.
        super(false);

        setFullScreenMode(true);
        screenGraphics = getGraphics();
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Must run before the branch below, because it sets langCount.
        detectLanguages();
            // With a single language there is nothing to choose, so the list is skipped and the
            // logo shows first. Otherwise the language list (state 11) opens.
            if (langCount == 1) {
                screenState = 7;
        } else {
                screenState = 11;
        }
        currentLevel = 1;
        // All seven images share one try. If one fails, the images after it are not loaded and
        // stay null.
        try {
            volumeOffImage = Image.createImage("/vol0.png");
            volumeOnImage = Image.createImage("/vol1.png");
            bgImage = Image.createImage("/03_bg.png");
            backImage = Image.createImage("/back.png");
            playImage = Image.createImage("/playButton.png");
            pauseImage = Image.createImage("/pauseButton.png");
            retryImage = Image.createImage("/retry.png");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        scoreStore = new GameData();
        items = new Vector();
        // Runs after scoreStore and items exist, so an override can use them.
        loadAssets();
            // Errors from either font image are swallowed, so construction still finishes.
            try {
            new BitmapFont(Image.createImage("/lan/font_small.png"), "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789:-/\";'!\\.#*()", 0);
            new BitmapFont(Image.createImage("/lan/font_big1.png"), "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!\"#$%&\'()*+,-.^:;<>=?@[]\\/`_{}~|", 0);
            } catch (Exception e) {
            }
        menuSelection = 1;
        // Started last, after screenState and the resources are in place, because the loop reads
        // screenState immediately.
        Thread thread = new Thread(this);
        thread.start();

    }

    /**
     * Reads exactly 19 readUTF strings into texts, in order. On any failure, such as a missing or
     * short file, the entries read so far are replaced and the rest keep their previous values.
     */
    private void loadStrings(String path) {
        try {
            InputStream is = getClass().getResourceAsStream(path);
            DataInputStream dis = new DataInputStream(is);
            for (int i = 0; i < 19; i++) {
                texts[i] = dis.readUTF();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Probes each language file by reading one byte. A missing resource gives a null stream, so
     * read throws, and the catch skips that file. For example, if only the English and French
     * files exist, langIndex becomes {0, 4, -1, ...} and langCount is 2. The strings of the first
     * file found are loaded as the default.
     */
    private void detectLanguages() {
        for (int i = 0; i < 6; i++) {
            try {
                InputStream in = getClass().getResourceAsStream(langFiles[i]);
                in.read();
            } catch (Exception e) {
                continue;
            }
            langIndex[langCount] = i;
            langCount++;
        }
        loadStrings(langFiles[langIndex[0]]);
    }

    /**
     * Builds the path "/sound/" + key and releases any current player first. It then realizes a
     * MIDI player that loops forever and applies the saved volume: level 3 gives setLevel(60). It
     * does not start playback; paint case 8 does that. If the resource is missing, creating the
     * player throws, the exception is printed, and musicPlayer stays null because stopMusic
     * already cleared it.
     */
    public final void playMusic(String key) {
        InputStream musicStream = getClass()
                .getResourceAsStream((new StringBuffer()).append("/sound/").append(key).toString());

        stopMusic();
        try {
            musicPlayer = Manager.createPlayer(musicStream, "audio/midi");
            musicPlayer.realize();
            musicPlayer.setLoopCount(-1);
            volumeControl = (VolumeControl) musicPlayer.getControl("VolumeControl");
            volumeControl.setLevel(volumeLevel * 20);
        } catch (MediaException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Word-wraps text to the screen width less 10 pixels, stores the rows for scrolling, and draws
     * the visible ones. A row ends at an '&' or when adding the next word would overflow. A single
     * word wider than the line is cut and hyphenated.
     */
    private void drawWrappedText(Graphics g, String text, Font font, int startX, int startLine, int lineSpacing,
            int textColor, int anchor) {

        int width = screenWidth - 10;
        String str = text;
        Font fnt = font;
        String[] rows = null;
        int baseIndex = 0;
        int end = str.length();
        int sumLen = fnt.stringWidth(str);

        // First guess at the row capacity, at least 5, grown later if needed. Example: width 230
        // and a total text width of 690 give 690 / 230 * 3 = 9 slots.
        int rowsSize = sumLen / width * 3;
        if (rowsSize < 5)
            rowsSize = 5;
        rows = new String[rowsSize];
        boolean bLongLine = false;
        int j = 0;
        int l = 0;
        int m = 0;
        // '&' forces a line break
        int k = str.indexOf('&');
        // k holds the next '&' position, or end when there is none. At the end of the text k
        // equals end too.
        if (-1 == k)
            k = end;

        do {
            // l is the space that closes the candidate row, and m is the following space or '&',
            // the end of the next word. The row test below measures up to m.
            l = str.indexOf(' ', l + 1);
            if (-1 == l) {
                l = end;
            } else {
                m = str.indexOf(' ', l + 1);
                if (-1 == m)
                    m = end;
                if (k != end) {
                    int i2 = str.indexOf('&', l + 1);
                    if (i2 < m)
                        m = i2;
                }
            }
            // A forced break, or reaching the end of the text where k is also end, cuts the row at
            // k. The final row is always emitted through this path.
            if (k <= l) {
                bLongLine = true;
                l = k;
                k = str.indexOf('&', k + 1);
                if (-1 == k)
                    k = end;
            }
            // A row is emitted when a break is forced, or when the text from baseIndex to the end
            // of the next word would be wider than the line.
            if (bLongLine || width < fnt.substringWidth(str, baseIndex, m - baseIndex)) {
                bLongLine = false;
                // Even the row up to l overflows, so it holds one word that is too long. l is
                // stepped back until the piece fits with a 10 pixel margin for the hyphen.
                if (width < fnt.substringWidth(str, baseIndex, l - baseIndex)) {
                    // a single word wider than the line is hyphenated
                    do {
                        l--;
                    } while (width - 10 < fnt.substringWidth(str, baseIndex, l - baseIndex));
                    rows[j] = (new StringBuffer()).append(str.substring(baseIndex, l)).append("-").toString();
                    // Cancels the l++ below, so the next row starts at the first character that
                    // was not printed.
                    l--;
                } else {
                    rows[j] = str.substring(baseIndex, l);
                }
                j++;
                // When every slot is full, the rows are copied out and the array is doubled, for
                // example from 5 to 10 slots.
                if (j >= rowsSize) {
                    String newRows[] = new String[rowsSize];
                    System.arraycopy(rows, 0, newRows, 0, rowsSize);
                    rowsSize <<= 1;
                    rows = new String[rowsSize];
                    System.arraycopy(newRows, 0, rows, 0, newRows.length);
                }
                // Skips the space or '&' at l, so the next row does not start with it.
                l++;
                baseIndex = l;
            }
        } while (l < end);
        // Trims the array to the j rows actually filled.
        String realRows[] = new String[j];
        System.arraycopy(rows, 0, realRows, 0, j);
        rows = realRows;

        wrappedLines = rows;
        lineCount = wrappedLines.length;
        // Number of rows that fit between startLine and the bottom 50 pixels. Example: height 320,
        // startLine 50 and a 14 pixel font give (320 - 50 - 50) / 14 = 15.
        visibleLines = ((screenHeight - startLine - 50) / font.getHeight());

        // Calculating scroll offset
        int startY = startLine - (scrollOffset * ((font.getHeight() + 1)));

        g.setFont(font);
        g.setColor(0xffffff);

        int totalBottom = screenHeight - 50;
        // Always uses x 10 and a white, top-left layout, with the bottom 50 pixels kept free for
        // the back button and the down arrow.
        drawLines(g, startLine, totalBottom, font, wrappedLines, 10, startY, (Graphics.TOP | Graphics.LEFT));
    }

    /**
     * Steps y by font height + 1 for every row, including skipped ones, and draws only rows whose
     * top is in [startLine, bottomEdge). Returns the y just below the last row.
     */
    private static int drawLines(Graphics g, int startLine, int bottomEdge, Font font, String[] rows, int x, int y,
            int align) {
        int h = font.getHeight() + 1;
        g.setFont(font);
        for (int i = 0; i < rows.length; ++i) {
            if (startLine <= y && y < bottomEdge) {
                g.drawString((new StringBuffer(String.valueOf(rows[i]))).toString(), x, y, align);
            }
            y += h;
        }
        return y;
    }

    /**
     * Shows the up arrow when rows are scrolled off the top. Shows the down arrow while
     * scrollOffset < lineCount - visibleLines: with 20 rows and 15 visible, that is for offsets 0
     * to 4. The images are loaded on each call, and a load failure only hides the arrows.
     */
    private void drawScrollArrows(Graphics g2d, int i, int start, int end, int lc) {
        try {
            if (scrollOffset > 0) { // We have something above
                Image arrowUp = Image.createImage("/up.png");
                g2d.drawImage(arrowUp, this.getWidth() / 2, 50, Graphics.BOTTOM | Graphics.HCENTER);
            }
            if (scrollOffset < lineCount - visibleLines) { // We have something below
                Image arrowDown = Image.createImage("/down.png");
                g2d.drawImage(arrowDown, this.getWidth() / 2, this.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Stops and deallocates the menu player and sets it to null. Clearing musicStarted makes the
     * next menu paint rebuild the music.
     */
    private void stopMusic() {
        try {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.deallocate();
                musicPlayer = null;
            }
        } catch (MediaException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        musicStarted = 0;
    }

    private void clearMusicStarted() {
        musicStarted = 0;
        }

    public abstract void startLevel();
    abstract void resetMatch();

    /**
     * Draws the screen selected by screenState. Several cases call repaint again, so they keep
     * redrawing while shown.
     */
    public void paint(Graphics g) {
        switch (screenState) {
            case 1:
            // GameCanvas paint copies the off-screen buffer, which holds the frame drawn by
            // drawGame, before any overlay is drawn.
            super.paint(g);
            // Pause overlay: play button bottom-left and back button bottom-right, matching the 50
            // pixel tap zones in pointerPressed. The break leaves the switch, so the confirm
            // dialog below is not drawn.
            if (inPauseMenu && isPaused && !confirmDialog) {
                g.setColor(0x4028F6);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                g.setFont(baseFont);
                g.setColor(255, 255, 255);
                try {
                    g.drawImage(backImage, this.getWidth() - backImage.getWidth(),
                            this.getHeight() - backImage.getHeight(), Graphics.LEFT | Graphics.TOP);
                    g.drawImage(playImage, 0, this.getHeight() - playImage.getHeight(),
                            Graphics.LEFT | Graphics.TOP);
                    g.drawString((new StringBuffer(String.valueOf(texts[8]))).toString(), this.getWidth() / 2,
                            this.getHeight() / 2 - baseFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                    this.repaint();
                    break;
                } catch (Exception e) {
                    return;
                }
            }
                // Confirm prompt raised by hideNotify. texts[13] at bottom-left is on the resume
                // tap zone and texts[12] at bottom-right is on the quit zone.
                if (confirmDialog) {
            try {
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.setColor(255, 255, 255);
                        g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                        g.drawString((new StringBuffer(String.valueOf(texts[7]))).toString(), this.getWidth() / 2,
                                this.getHeight() / 2 - baseFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
                        g.drawString((new StringBuffer(String.valueOf(texts[12]))).toString(), getWidth(),
                                getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
                        g.drawString((new StringBuffer(String.valueOf(texts[13]))).toString(), 0, getHeight(),
                                Graphics.BOTTOM | Graphics.LEFT);
        } catch (Exception e) {
                        e.printStackTrace();
                        return;
        }
        }
                    break;
            case 2:

                g.setColor(0, 0, 0);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                g.setFont(smallFont);
                g.setColor(0);
                g.setColor(0x4028F6);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                g.drawImage(bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.drawImage(backImage, this.getWidth() - backImage.getWidth(),
                        this.getHeight() - backImage.getHeight(), Graphics.LEFT | Graphics.TOP);

                // Scrolling text page for texts[10], starting at y 50 below its title texts[2].
                drawWrappedText(g, texts[10], smallFont, 10, 50, 10,
                        0xFFFFFF, 20);
                drawScrollArrows(g, screenHeight - 100, visibleLines * scrollOffset,
                        visibleLines * scrollOffset + visibleLines - 1, lineCount);
                g.setColor(0xFFFFFF);
                g.drawString(texts[2], screenWidth / 2, 2, Graphics.TOP | Graphics.HCENTER);
                break;
            case 3:
                g.setColor(0);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                try {

                    g.setColor(0xFFFFFF);
                    g.setColor(0x4028F6);
                    g.fillRect(0, 0, this.getWidth(), this.getHeight());
                    g.drawImage(bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                    g.setColor(0xFFFFFF);
                    g.setFont(baseFont);
                    // Volume screen: the left and right arrows sit on the screen edges where
                    // pointerPressed looks for taps within 50 pixels of the vertical centre.
                    g.drawImage(Image.createImage("/left.png"), 2,
                            this.getHeight() / 2 - Image.createImage("/left.png").getHeight() / 2, Graphics.TOP
                                    | Graphics.LEFT);
                    g.drawImage(Image.createImage("/right.png"), this.getWidth() - 2,
                            this.getHeight() / 2 - Image.createImage("/left.png").getHeight() / 2, Graphics.TOP
                                    | Graphics.RIGHT);

                    g.drawImage(backImage, this.getWidth() - backImage.getWidth(),
                            this.getHeight() - backImage.getHeight(), Graphics.LEFT | Graphics.TOP);
                    g.drawString((new StringBuffer(String.valueOf(texts[4]))).toString(), screenWidth / 2, 2,
                            Graphics.TOP | Graphics.HCENTER);
                    g.drawImage(Image.createImage("/vol.png"), this.getWidth() / 2 - volumeOffImage.getWidth() / 2,
                            this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    g.drawImage(volumeOffImage, this.getWidth() / 2 + volumeOffImage.getWidth() / 3,
                            this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    // Draws the full empty bar, then clips to 16 pixels per volume step before
                    // drawing the filled bar over it, so level 3 shows 48 pixels of fill.
                    g.setClip(this.getWidth() / 2 - volumeOffImage.getWidth() / 5, this.getHeight() / 2 - 25,
                            16 * volumeLevel, 55);
                    g.drawImage(volumeOnImage, this.getWidth() / 2 + volumeOffImage.getWidth() / 3,
                            this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    this.repaint();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                g.setColor(0);
                g.setFont(baseFont);
                g.setColor(0x4028F6);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                g.setColor(0xFFFFFF);
                g.drawImage(bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.drawImage(backImage, this.getWidth() - backImage.getWidth(),
                        this.getHeight() - backImage.getHeight(), Graphics.LEFT | Graphics.TOP);
                g.drawString((new StringBuffer(String.valueOf(texts[5]))).toString(), screenWidth / 2, 2, Graphics.TOP
                        | Graphics.HCENTER);
                g.setFont(smallFont);
                // Scrolling text page for texts[11], starting at y 30 below its title texts[5].
                drawWrappedText(g, texts[11], smallFont, 10, 30, 10,
                        0xFFFFFF, 20);

                drawScrollArrows(g, screenHeight - 100, visibleLines * scrollOffset,
                        visibleLines * scrollOffset + visibleLines - 1, lineCount);

                break;

            case 5:
                // Reached by choosing the fifth menu entry, because menu selection copies
                // menuSelection into screenState.
                finishGame();
                break;

            case 7:
                // Logo screen. The run loop switches to the splash screen (9) after about one
                // second.
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                        try {
                    g.drawImage(Image.createImage("/logo.png"), getWidth() / 2, getHeight() / 2,
                                    Graphics.HCENTER | Graphics.VCENTER);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 9:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, this.getWidth(), this.getHeight());
                try {
                    g.drawImage(Image.createImage("/sp.png"), this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The splash comes right before the menu, so clearing this makes menu music start
                // on arrival.
                musicStarted = 0;
                break;
            case 8:
                drawMenu(g);
                // menu music starts once per visit
                    if (musicStarted == 0) {
                        try {
                        playMusic("menu131.mid");
                        if (soundOn) {
                            if (musicPlayer != null)
                            musicPlayer.start();
                        } else {
                            if (musicPlayer != null)
                                musicPlayer.stop();
                        }
                    } catch (MediaException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    musicStarted = 1;
                    }
                    break;

            case 11:
                try {
                    // Row i shows the name of langIndex[i] and icon i, 31 pixels apart from a
                    // quarter of the height down. The selected row is then redrawn in yellow.
                    String localStrings[] = new String[]{"English", "Deutsch", "Español",
                            "português",  "Français", "Italiano"
                    };
                    g.setColor(0x36E1A6);
                    g.fillRect(0, 0, this.getWidth(), this.getHeight());
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.setColor(255, 255, 255);
                    g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                    for (int i = 0; i < langCount; i++) {
                        g.drawString((new StringBuffer(String.valueOf(localStrings[langIndex[i]]))).toString(), screenWidth / 3 + (screenWidth / 10) - 5, this.getHeight() / 4 + i * 31, Graphics.LEFT | Graphics.TOP);
                        g.drawImage(Image.createImage((new StringBuffer("/langIcons/icon")).append(i).append(".png").toString()), screenWidth / 3 + (screenWidth / 10) - 10, this.getHeight() / 4 + i * 31, Graphics.RIGHT
                                | Graphics.TOP);
                    }
                    g.setColor(255, 255, 0);
                    g.drawString((new StringBuffer(String.valueOf(localStrings[langIndex[langSelection]]))).toString(), screenWidth / 3 + (screenWidth / 10) - 5, this.getHeight() / 4 + 31 * langSelection, Graphics.LEFT | Graphics.TOP);
                } catch (Exception e) {
                }
                break;
            // Resumes a paused match: clears all pause flags, restarts the timer and returns to
            // play.
            case 1111:
                if (isPaused) {
                    clearMusicStarted();
                    confirmDialog = false;
                    inPauseMenu = false;
                    isPaused = false;
                    startTimer();
                    screenState = 1;
                }
                break;
        }
    }
        
    abstract void startTimer();

    /**
     * Draws the splash image with the five menu entries centred, and redraws the entry at
     * menuSelection (1-based) in white over the yellow list.
     */
    private void drawMenu(Graphics g) {
    
        try {
            
            g.setColor(0);
            String menuItems[] = { texts[1], texts[2], texts[4], texts[5], texts[6] };
            g.drawImage(Image.createImage("/sp.png"), this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            menuCount = menuItems.length;
            g.setFont(baseFont);
            // Puts the list 160 pixels above the bottom: height - 5 * 25 - 3 * 25 + 40. On a 320
            // pixel screen menuTop is 160, and the rows start at 160, 185, 210 and so on.
            menuTop = (((this.getHeight() - (menuItems.length * menuSpacing)) - (3 * menuSpacing)) + 40);
            g.setColor(255, 255, 0);
            for (int i = 0; i < menuItems.length; i++) {
                g.drawString((new StringBuffer(String.valueOf(menuItems[i]))).toString(), this.getWidth() / 2, menuTop
                        + (menuSpacing * i), Graphics.TOP | Graphics.HCENTER);
            }

            g.setColor(255, 255, 255);
            g.drawString((new StringBuffer(String.valueOf(menuItems[menuSelection - 1]))).toString(), this.getWidth() / 2, menuTop
                    + (menuSpacing * (menuSelection - 1)), Graphics.TOP | Graphics.HCENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    abstract void loadAssets();
    abstract void stopTimer();

    abstract void drawGame(Graphics gr);

    /**
     * Stops music, stores the level reached in maxLevel, stops the timer, ends the run loop, then
     * calls onExit. Nothing in this class starts the loop again.
     */
    private void finishGame() {
        stopMusic();
        if (maxLevel < currentLevel) {
            maxLevel = currentLevel;
                    }
        try {
            stopTimer();
            running = false;
        } catch (Exception e) {
            e.printStackTrace();
                }
        onExit();
        }

    abstract void onExit();

    /**
     * MIDP calls this when the canvas leaves the screen. During play it stops the timer and raises
     * the confirm dialog, so on return the player chooses between resuming and quitting. On the
     * menu it stops music. musicStarted is cleared in every case, so menu music restarts when the
     * menu is shown again.
     */
    public void hideNotify() {
        try {
            if (screenState == 1) {
                isPaused = true;
                confirmDialog = true;
                clearMusicStarted();
                stopTimer();
            }
            if (screenState == 8) {
                stopMusic();
            }
            musicStarted = 0;
                } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hit-tests taps against the layout drawn for the current screenState and performs the same
     * actions as the matching keys.
     */
    protected void pointerPressed(int x, int y) {
        System.out.println("pointerrrrrrrrrrrrrrrr");
        boolean cond = false;
        // Only taps above the bottom of the listed rows count. Each row spans (h/4 + 31i, h/4 +
        // 31(i + 1)), with exclusive edges. On a 240 by 320 screen, x runs from 73 to 192 and row
        // 0 covers y 81 to 110.
        if (screenState == 11 && y < this.getHeight() / 4 + 31 * langCount) {
            if (x > screenWidth / 3 + (screenWidth / 10) - 31 && x < this.getWidth() - (this.getWidth() / 5) && y > this.getHeight() / 4 && y < this.getHeight() / 4 + 31) {
                langSelection = 0;
                loadStrings(langFiles[langIndex[langSelection]]);
                screenState = 7;
                System.out.println("lang 11111111111");
                this.repaint();
            } else if (x > screenWidth / 3 + (screenWidth / 10) - 31 && x < this.getWidth() - (this.getWidth() / 5) && y > this.getHeight() / 4 + 31 && y < this.getHeight() / 4 + 62) {
                langSelection = 1;
                loadStrings(langFiles[langIndex[langSelection]]);
                screenState = 7;
                this.repaint();
            } else if (x > screenWidth / 3 + (screenWidth / 10) - 31 && x < this.getWidth() - (this.getWidth() / 5) && y > this.getHeight() / 4 + 62 && y < this.getHeight() / 4 + 93) {
                langSelection = 2;
                loadStrings(langFiles[langIndex[langSelection]]);
                screenState = 7;
                this.repaint();
            } else if (x > screenWidth / 3 + (screenWidth / 10) - 31 && x < this.getWidth() - (this.getWidth() / 5) && y > this.getHeight() / 4 + 93 && y < this.getHeight() / 4 + 124) {
                langSelection = 3;
                loadStrings(langFiles[langIndex[langSelection]]);
                screenState = 7;
                this.repaint();
            } else if (x > screenWidth / 3 + (screenWidth / 10) - 31 && x < this.getWidth() - (this.getWidth() / 5) && y > this.getHeight() / 4 + 124 && y < this.getHeight() / 4 + 155) {
                langSelection = 4;
                loadStrings(langFiles[langIndex[langSelection]]);
                screenState = 7;
                this.repaint();
            } else if (x > screenWidth / 3 + (screenWidth / 10) - 31 && x < this.getWidth() - (this.getWidth() / 5) && y > this.getHeight() / 4 + 155 && y < this.getHeight() / 4 + 186) {
                langSelection = 5;
                loadStrings(langFiles[langIndex[langSelection]]);
                screenState = 7;
                this.repaint();
            }
        } else if (screenState == 8) {
            // Menu taps must fall in the middle third of the width, for example x from 80 to 160
            // on a 240 pixel screen. Rows are menuSpacing tall from the menuTop of the last paint.
            int x2 = (this.getWidth() / 2) - (this.getWidth() / 6);

            if (x < x2 + this.getWidth() / 3 && x > x2 && y > menuTop + 0 && y < menuTop + menuSpacing) {
                menuSelection = 1;
                cond = true;
            } else if (x < x2 + this.getWidth() / 3 && x > x2 && y > menuTop + (menuSpacing) && y < menuTop + ((menuSpacing) * 2)) {
                menuSelection = 2;
                cond = true;
            } else if (x < x2 + this.getWidth() / 3 && x > x2 && y > menuTop + ((menuSpacing) * 2) && y < menuTop + (menuSpacing * 3)) {
                menuSelection = 3;
                cond = true;
            } else if (x < x2 + this.getWidth() / 3 && x > x2 && y > menuTop + (menuSpacing * 3) && y < menuTop + (menuSpacing * 4)) {
                menuSelection = 4;
                cond = true;
            } else if (x < x2 + this.getWidth() / 3 && x > x2 && y > menuTop + ((menuSpacing) * 4) && y < menuTop + (menuSpacing * 5)) {
                menuSelection = 5;
                cond = true;
            }
            if (cond == true) {
                screenState = menuSelection;
                // Starting a match: the timer starts, the counters are zeroed, then startLevel and
                // resetMatch run, and play opens in shooter mode.
                if (screenState == 1) {
                    if (isPaused) {
                        isPaused = false;
                    }
                    startTimer();
                    stepCount = 0;
                    hitCount = 0;
                    missCount = 0;
                    popupTimer = 0;

                    startLevel();
                    progress = 0;
                    bonusTimer = 0;
                    extraTimer = 0;
                    resetMatch();
                    keeperMode = false;
                    screenState = 1;
                    
                } else if (screenState == 2 || screenState == 4 || screenState == 6) {
                    stopMusic();
                }
                this.repaint();

            }
        } else if (screenState == 4) {
            if (x > this.getWidth() - 60 && y > this.getHeight() - 60) {
                scrollOffset = 0;
                screenState = 8;
                this.repaint();

        }
        } else if (screenState == 2) {
            if (x > this.getWidth() - 60 && y > this.getHeight() - 60) {
                scrollOffset = 0;
                screenState = 8;
                this.repaint();
            }
        } else if (screenState == 3) {
            // The left 60 pixels lower the volume and the right 60 pixels raise it, within 50
            // pixels of the vertical centre. Reaching 0 also turns sound off. Clearing
            // musicStarted makes the menu rebuild its music at the new level.
            if (x < 60 && y > this.getHeight() / 2 - 50 && y < this.getHeight() / 2 + 50) {
                if (volumeLevel > 0) {
                    volumeLevel--;
                    if (musicPlayer != null) {
                        volumeControl.setLevel(volumeLevel * 20);
                    }
                }
                if (volumeLevel == 0)
                    soundOn = false;
                screenState = 3;
                musicStarted = 0;
                this.repaint();
            } else if (x > this.getWidth() - 60 && y > this.getHeight() / 2 - 50 && y < this.getHeight() / 2 + 50) {
                if (volumeLevel < 5) {
                    soundOn = true;
                    volumeLevel++;
                    if (musicPlayer != null) {
                        volumeControl.setLevel(volumeLevel * 20);
                    }
                }
                screenState = 3;
                musicStarted = 0;
                this.repaint();
            } else if (x > this.getWidth() - 60 && y > this.getHeight() - 60) {
                screenState = 8;

                this.repaint();
            }

        } else if (screenState == 1) {

            // Pause overlay: the bottom-left corner resumes, and the bottom-right corner stops
            // everything and returns to the menu.
            if (inPauseMenu && screenState == 1 && !gameOver && !confirmDialog) {
                if (x < 50 && y > this.getHeight() - 50) {

                    startTimer();
                    inPauseMenu = false;
                    isPaused = false;
                    clearMusicStarted();
                    this.repaint();

                } else if (x > this.getWidth() - 50 && y > this.getHeight() - 50) {
                    try {
                        if (screenState == 1) {
                            inPauseMenu = false;
                            isPaused = true;
                            stopTimer();
                            stopMusic();
                            clearMusicStarted();
                        }
                        musicStarted = 0;
                        screenState = 8;

                        this.repaint();
                    } catch (Exception e) {
                    }

                }
            } else if (confirmDialog) {

                // Confirm dialog: the bottom-left corner resumes and resets phase, and the
                // bottom-right corner ends the game through finishGame.
                if (screenState == 1 && isPaused) {
                    if (x < 50 && y > this.getHeight() - 50) {

                        startTimer();
                        musicStarted = 0;
                        isPaused = false;
                        phase = 0;
                        confirmDialog = false;
                        this.repaint();

                    } else if (x > this.getWidth() - 50 && y > this.getHeight() - 50) {
                        finishGame();

                        this.repaint();
                    }
                }

            } else {
                if (screenState == 1) {
                    if (gameOver && !confirmDialog) {
                        // After game over, the retry button sits just left of centre, from w/2 -
                        // 15 - retry width to w/2 - 5. It sends KEY_NUM0 to keeperKeyPressed and
                        // leaves the restart to the subclass.
                        if (x < this.getWidth() / 2 - 5 && x > this.getWidth() / 2 - 15 - retryImage.getWidth()
                                && y > this.getHeight() - 50) {
                            // retry
                            try {
                                inPauseMenu = false;
                                confirmDialog = false;
                                keeperKeyPressed(Canvas.KEY_NUM0);
                                musicStarted = 0;
                                clearMusicStarted();
                                screenState = 1;

                                this.repaint();
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        } else if ((inPauseMenu || gameOver) && x < this.getWidth() / 2 + 15 + retryImage.getWidth()
                                && x > this.getWidth() / 2 && y > this.getHeight() - 50) {
                            // quit
                            try {
                                isPaused = true;
                                stopTimer();
                                phase = 0;
                                stopMusic();
                                clearMusicStarted();
                                screenState = 8;
                                this.repaint();
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        }
                        // Any other tap after game over is ignored.
                        return;
                    }

                    // pause
                    if (x > 50 && y < 50) {
                        if (!isPaused && !inPauseMenu && screenState == 1 && !gameOver) {
                            inPauseMenu = true;
                            isPaused = true;
                            clearMusicStarted();
                            stopMusic();
                            stopTimer();
                            this.repaint();
                        }
                        return;
                    }
                    if (keeperMode && !gameOver) {
                        if (!inPauseMenu && !confirmDialog && !isPaused && popupTimer == 0) {
                            // Keeper touch grid: three columns (x below 60, 86 to 154, above 180)
                            // and two rows (y 122 to 198 and 198 to 276) map to keys 1 to 6 like a
                            // keypad. Taps in the gaps do nothing. The coordinates are fixed
                            // pixels and do not scale with the screen.
                            if (x < 60 && y > 122 && y < 198) {
                                keeperKeyPressed(Canvas.KEY_NUM1);

                                return;
                            }
                            if (x < 60 && y > 198 && y < 276) {
                                keeperKeyPressed(Canvas.KEY_NUM4);

                                return;
                            }
                            if (x > 86 && x < 154 && y > 122 && y < 198) {

                                keeperKeyPressed(Canvas.KEY_NUM2);

                                return;
                            }
                            if (x > 86 && x < 154 && y > 198 && y < 276) {

                                keeperKeyPressed(Canvas.KEY_NUM5);

                                return;
                            }
                            if (x > 180 && y > 122 && y < 198) {
                                keeperKeyPressed(Canvas.KEY_NUM3);

                                return;
                            }
                            if (x > 180 && y > 198 && y < 276) {
                                keeperKeyPressed(Canvas.KEY_NUM6);
                            }
                        }
                    } else if (!keeperMode && !gameOver) {
                        if (!inPauseMenu && !confirmDialog && !isPaused && popupTimer == 0) {
                            // Only the first tap is taken while phase is 0. A tap below y 55 is
                            // forwarded, and phase becomes 1 even when the tap was higher, so
                            // later taps are ignored until phase is reset.
                            if (phase == 0) {
                                if (x > 0 && y > 55) {
                                    shooterKeyPressed(-5);
                                }
                                phase = 1;
                                return;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Handles keys for the current screenState. Key codes 42, 35, 50, 52, 53, 54 and 56 are the
     * MIDP codes for '*', '#', '2', '4', '5', '6' and '8'.
     */
    public void keyPressed(int keyCode) {
        int gameAction = getGameAction(keyCode);
        try {
            if (screenState == 11) {

                if (gameAction == Canvas.DOWN) {
                    System.out.println("count:::" + langSelection);
                    // DOWN wraps from the last entry to the first: with 3 languages, selection 2
                    // passes the langCount - 2 test and becomes 0.
                    if (langSelection > langCount - 2) {
                        langSelection = 0;
                    } else {
                        langSelection++;
                    }
                    this.repaint();
                }
                if (gameAction == Canvas.UP) {
                    langSelection--;
                    if (langSelection < 0) {
                        langSelection = langCount - 1;
                    }

                    this.repaint();
                }
                // FIRE loads the chosen language file into texts and moves on to the logo screen.
                if (gameAction == Canvas.FIRE) {
                    loadStrings(langFiles[langIndex[langSelection]]);
                    screenState = 7;
                    this.repaint();
                }
            }
            // While the confirm dialog shows, only these keys act and the state switch below is
            // skipped. '*' resumes a paused match, and '#' ends the game.
            if (confirmDialog) {
                if (screenState == 1) {
                    if (keyCode == 42 && isPaused) {

                        startTimer();
                        isPaused = false;
                        inPauseMenu = false;
                        confirmDialog = false;
                    }
                }
                if (keyCode == 35) {
                    finishGame();
                }

            } else {
                // '*' opens or closes the pause overlay, and '#' during play pauses and jumps to
                // the menu. The switch below still runs afterwards, so the '*' that resumes play
                // also reaches the active game handler.
                if (!isPaused && !inPauseMenu && screenState == 1 && keyCode == 42) {
                    inPauseMenu = true;
                    isPaused = true;
                    clearMusicStarted();
                    stopTimer();
                } else if (inPauseMenu && keyCode == 42 && screenState == 1) {

                    startTimer();
                    inPauseMenu = false;
                    isPaused = false;
                } else {
                    if (keyCode == 35 && screenState == 1) {
                        try {
                            if (screenState == 1) {
                                isPaused = true;
                                stopTimer();
                                clearMusicStarted();
                        }
                            screenState = 8;
                            } catch (Exception e) {
                        }

                    }
                }
                switch (screenState) {
                    case 1:

                        if (!isPaused) {
                            if (!keeperMode) {

                                shooterKeyPressed(keyCode);
                            } else {
                                keeperKeyPressed(keyCode);
                            }
                        }
                        break;
                    case 2:
                        if (gameAction == Canvas.FIRE || keyCode == 53 || keyCode == 35) {

                            screenState = 8;
                            musicStarted = 0;
                            this.repaint();
                        }
                        // Scroll limits use lineCount and visibleLines from the last paint. UP
                        // works only while both visibleLines and scrollOffset are positive.
                        if (gameAction == Canvas.UP && visibleLines * scrollOffset > 0) { // up
                            scrollOffset--;

                        } else if (gameAction == Canvas.DOWN && scrollOffset < lineCount - visibleLines) { // down
                            scrollOffset++;

                        }
                        this.repaint();
                        break;
                    case 3:// volume settings
                        // Leaving clears musicStarted, so the menu recreates its player with the
                        // new volume.
                        if (gameAction == Canvas.FIRE || keyCode == 35) {
                            screenState = 8;
                            musicStarted = 0;
                            this.repaint();

                        }
                        if (gameAction == Canvas.LEFT) {
                            if (volumeLevel > 0) {
                                volumeLevel--;
                                if (musicPlayer != null) {
                                    volumeControl.setLevel(volumeLevel * 20);
                                }
                            }
                            if (volumeLevel == 0) {
                                soundOn = false;
                        }
                            screenState = 3;
                            musicStarted = 0;
                            this.repaint();

                        } else if (gameAction == Canvas.RIGHT) {
                            if (volumeLevel < 5) {
                                soundOn = true;
                                volumeLevel++;
                                if (musicPlayer != null) {
                                    volumeControl.setLevel(volumeLevel * 20);
                                }
                            }

                            screenState = 3;
                            this.repaint();
                        }
                        break;
                    case 4:
                        if (gameAction == Canvas.FIRE || keyCode == 53 || keyCode == 35) {
                            screenState = 8;
                            musicStarted = 0;
                            this.repaint();
                        }
                        if (gameAction == Canvas.UP && visibleLines * scrollOffset > 0) { // up
                            scrollOffset--;

                        } else if (gameAction == Canvas.DOWN && scrollOffset < lineCount - visibleLines) { // down
                            scrollOffset++;

                        }

                        break;
                    case 8:
                        // DOWN or '8' moves to the next entry and wraps from menuCount back to 1.
                        // UP or '2' below wraps from 1 to menuCount.
                        if (gameAction == Canvas.DOWN || keyCode == 56) {
                            if (isPaused) {
                                if (menuSelection > menuCount - 1) {
                                    menuSelection = 1;
                                } else {

                                    menuSelection++;
                                }
                    } else {
                                if (menuSelection > menuCount - 1) {
                                    menuSelection = 1;
                    } else {

                        menuSelection++;
                                }
                            }
                            this.repaint();
                        }
                        if (gameAction == Canvas.UP || keyCode == 50) {
                            menuSelection--;
                            if (isPaused) {
                                if (menuSelection <= 0) {
                                    menuSelection = menuCount;
                                }
                            } else {
                                if (menuSelection <= 0) {
                                    menuSelection = menuCount;
                                }

                            }
                            this.repaint();
                        }
                        // FIRE or '5' opens the selected entry by making menuSelection the new
                        // screenState. Entry 1 starts a match at selectedLevel with the same reset
                        // sequence used for taps.
                        if (gameAction == Canvas.FIRE || keyCode == 53) {
                            scrollOffset = 0;
                            screenState = menuSelection;
                            stopMusic();
                            if (screenState == 1) {
                                currentLevel = selectedLevel;
                                if (isPaused) {
                                    isPaused = false;
                                }
                                startTimer();

                                stopMusic();
                                stepCount = 0;
                                hitCount = 0;
                                missCount = 0;
                                popupTimer = 0;

                                startLevel();
                                progress = 0;
                                bonusTimer = 0;
                                extraTimer = 0;
                                resetMatch();
                                keeperMode = false;
                                screenState = 1;
                            }
                            this.repaint();
                        }
                        this.repaint();
                        break;
                    case 122:

                        if (keyCode == 35) {
                            screenState = 8;
                            this.repaint();
                        }
                        // RIGHT or '6' and LEFT or '4' cycle selectedLevel through 1 to 12 with
                        // wrap-around. FIRE starts only levels up to maxLevel.
                        if (gameAction == Canvas.RIGHT || keyCode == 54) {

                            if (selectedLevel < 12) {
                                selectedLevel++;
                            } else {
                                selectedLevel = 1;
                            }

                    } else if (gameAction == Canvas.LEFT || keyCode == 52) {
                            if (selectedLevel > 1) {
                            selectedLevel--;
                            } else {
                                selectedLevel = 12;
                            }
                        }
                        if ((gameAction == Canvas.FIRE || keyCode == 53) && selectedLevel <= maxLevel) {
                            currentLevel = selectedLevel;
                            if (isPaused) {
                                isPaused = false;
                    }
                            startTimer();

                            startLevel();
                            stopMusic();
                            screenState = 1;
                        }
                this.repaint();
                        break;
                    default:
                        break;
                }
            }
            this.repaint();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    abstract void shooterKeyPressed(int keyCode);
    abstract void keeperKeyPressed(int keyCode);

    /**
     * Sleeps for the given milliseconds. An interrupt only ends the sleep early and is printed.
     */
    private static void sleepMs(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Polls about every 10 ms until finishGame clears running, and does nothing while paused,
     * including the splash timing. Logo and splash each wait inside the loop before moving on. The
     * menu and level screens are repainted every pass. During play, a frame is drawn into the
     * GameCanvas buffer and flushed only when pendingPaint asks for one. The other screens rely on
     * input and their own repaint calls.
     */
    public void run() {
        Graphics g = getGraphics();
        while (running) {
            sleepMs(10);
            if (!isPaused) {
                if (screenState == 7) {
                    sleepMs(1000);
                        screenState = 9;
                    this.repaint();
                } else if (screenState == 9) {
                    sleepMs(2000);
                        screenState = 8;
                    this.repaint();
                } else if (screenState == 8) {
                    this.repaint();
                    } else if (screenState == 122) {
                    this.repaint();
                } else if (screenState == 1 &&
                        !isPaused) {
                    if (pendingPaint > 0) {
                        pendingPaint = 0;
                        drawGame(g);
                        flushGraphics();
                        }
                }
            }
        }
    }

    abstract void onKeyRelease(int keyCode);
    /**
     * Releases reach the subclass only during unpaused play.
     */
    protected void keyReleased(int keyCode) {
        if (screenState == 1) {
            if (!isPaused) {
                onKeyRelease(keyCode);

            }
        }
    }

    abstract void onKeyRepeat(int keyCode);
    /**
     * Repeats are forwarded under the same rule as releases: unpaused play only.
     */
    protected void keyRepeated(int keyCode) {
        if (screenState == 1) {
            if (!isPaused) {
                onKeyRepeat(keyCode);
            }
        }
    }
}
