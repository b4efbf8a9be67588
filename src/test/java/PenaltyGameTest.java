/*
 * Each test begins in start() with a fresh headless MIDlet and a matching 240x320 offscreen image.
 * Helpers move the game along: toMenu reaches the menu, kickOff starts a match, shoot and
 * toKeeping advance through each half of a round, and playMatch plays five rounds. waitFor polls
 * in real time for work done by the game's own threads. untilFrame draws frames synchronously.
 * field reads the game's private state by reflection, and pixel and assertText check what was
 * drawn into the offscreen image.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the real EMidlet on MicroEmulator's headless device, through its keys and touches.
 * In a match the test stops the 100 ms timer and draws each frame itself with drawGame, as the run loop would.
 */
public class PenaltyGameTest {

    // colours of the placeholder art
    private static final int BACKGROUND = 0x1A2A6C; // 03_bg.png
    private static final int GOAL_POPUP = 0x20C060; // goal.png
    private static final int SAVE_POPUP = 0xE07020; // save.png
    private static final int GOAL_LAMP = 0x30E040;  // s-bord_1.png
    private static final int MISS_LAMP = 0xE03030;  // s-bord_2.png
    private static final int BOARD = 0x202020;     // s-bordneww.png
    private static final int PITCH = 0x2E8B3A;     // 01_bgnew.png
    private static final int PAUSE_SCREEN = 0x4028F6;

    // the keeper's key and touch for each of the kicker's targets
    private static final int[] DIVE_KEYS = { '1', '4', '5', '2', '6', '3' };
    /**
     * Touch points for the same six dives, in the same order as DIVE_KEYS, so index i is the dive
     * that meets the kicker's target i.
     */
    private static final int[][] DIVE_TOUCHES = { { 30, 160 }, { 30, 237 }, { 120, 237 }, { 120, 160 }, { 210, 237 }, { 210, 160 } };
    /**
     * Boolean fields of the game, one per lane, ordered by the arrow's x ranges checked in
     * arrowPositionPicksTheShotLane: up to 73, 99, 120, 140, 171, then above.
     */
    private static final String[] LANES = { "leftDownShot", "leftHeightShot", "centerHeightShot", "centerDownShot",
            "rightHeightShot", "rightDownShot" };

    private MIDlet midlet;
    private PenaltyGame game;
    /**
     * Frames are drawn here instead of on the device, and pixel and assertText read the result
     * back.
     */
    private Image screen;
    private Graphics g;

    @Before
    public void start() throws Exception {
        // The system class loader makes the MIDlet use the test's own classes, so the casts to
        // PenaltyGame and EMidlet below work.
        Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320", "EMidlet" });
        midlet = MIDletBridge.getCurrentMIDlet();
        final Display display = Display.getDisplay(midlet);
        // The display gets its canvas only once the MIDlet has started, so this polls instead of
        // reading it at once.
        waitFor("the game on the display", () -> display.getCurrent() != null);
        game = (PenaltyGame) display.getCurrent();
        screen = Image.createImage(240, 320);
        g = screen.getGraphics();
    }

    @Test
    public void languageChoiceLoadsItsStringsAndGoesOnToTheMenu() throws Exception {
        // State 11 is the language list, shown while more than one language file is found.
        assertEquals(11, game.screenState);
        assertEquals(6, field("langCount"));
        Thread.sleep(1000); // the run loop goes round while the player reads the list
        game.paint(g);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // Rows are 31 pixels apart from y 80 with text at x 99, and only the band right of x 96 is
        // compared.
        assertText("Deutsch", font, 99, 80 + 31, Graphics.LEFT | Graphics.TOP, 96);
        assertText("português", font, 99, 80 + 3 * 31, Graphics.LEFT | Graphics.TOP, 96);
        // DOWN moves from the first entry to the second, Deutsch. FIRE loads it, so texts[1] turns
        // German and state 7 follows, then the splash 9 and the menu 8.
        key(Canvas.DOWN);
        fire();
        assertEquals("Spielen", BaseCanvas.texts[1]);
        assertEquals(7, game.screenState);
        waitFor("the splash", () -> game.screenState == 9);
        waitFor("the menu", () -> game.screenState == 8);

        // A fresh start returns to the language list, and a touch 10 pixels into row 5 picks the
        // sixth entry at once.
        start();
        game.pointerPressed(120, 80 + 5 * 31 + 10);
        assertEquals("Gioca", BaseCanvas.texts[1]);
        assertEquals(7, game.screenState);

        // with fewer language files installed, only those are offered
        String[] langFiles = (String[]) field("langFiles");
        // Every entry except the second now points at a file that does not exist, so one language
        // remains and the constructor skips the list and goes straight to state 7.
        String[] all = langFiles.clone();
        Arrays.fill(langFiles, "/lan/lang.none");
        langFiles[1] = all[1];
        try {
            game = new PenaltyGame((EMidlet) midlet);
            assertEquals(7, game.screenState);
            assertEquals("Spielen", BaseCanvas.texts[1]);
            // With two files present the list comes back, and a touch on row 2, below both
            // entries, changes nothing.
            langFiles[4] = all[4];
            game = new PenaltyGame((EMidlet) midlet);
            assertEquals(11, game.screenState);
            game.pointerPressed(120, 80 + 2 * 31 + 10);
            assertEquals(11, game.screenState);
            // UP from the first of the two entries wraps to the last, and DOWN wraps back to the
            // first, German.
            key(Canvas.UP);
            assertEquals(1, field("langSelection"));
            key(Canvas.DOWN);
            fire();
            assertEquals("Spielen", BaseCanvas.texts[1]);
            assertEquals(7, game.screenState);
        } finally {
            // Puts the shared array back in place so later tests see every language file.
            System.arraycopy(all, 0, langFiles, 0, all.length);
        }
    }

    @Test
    public void menuSelectionMovesWrapsAndOpensItems() throws Exception {
        toMenu();
        assertEquals(1, game.menuSelection);
        key(Canvas.UP);
        assertEquals(5, game.menuSelection);
        key(Canvas.DOWN);
        assertEquals(1, game.menuSelection);
        game.keyPressed('8');
        game.keyPressed('8');
        assertEquals(3, game.menuSelection);
        game.keyPressed('2');
        assertEquals(2, game.menuSelection);
        game.keyPressed('5');
        assertEquals(2, game.screenState);
        game.keyPressed('#');
        assertEquals(8, game.screenState);
        // Menu rows are 25 pixels apart from y 160, so this touch lands on the fourth entry.
        game.pointerPressed(120, 160 + 3 * 25 + 10);
        assertEquals(4, game.screenState);
    }

    @Test
    public void shotEndsInAGoalOrASaveAndCountsTheRound() throws Exception {
        kickOff();
        assertEquals(1, game.currentLevel);
        frame();
        fire();
        assertTrue((Boolean) field("leftDownShot"));
        // on the left, low shot the keeper who dives to his own side (1) is beaten; the other one holds it
        boolean goal = (Integer) field("keeperSide") == 1;
        // The result popup is drawn at the screen's centre once popupTimer reaches 5.
        untilFrame("the popup", () -> game.popupTimer >= 5);
        frame();
        assertEquals(goal ? 1 : 0, game.playerGoals);
        assertEquals(1, game.round);
        assertEquals(1, game.shotsTaken);
        assertEquals(goal ? GOAL_POPUP : SAVE_POPUP, pixel(120, 160));
    }

    @Test
    public void keeperSavesOnTheKickersTargetAndConcedesElsewhere() throws Exception {
        kickOff();
        shoot();
        toKeeping();
        int target = (Integer) field("randomTarget");
        // Touching the dive for the kicker's own target saves the kick.
        game.pointerPressed(DIVE_TOUCHES[target][0], DIVE_TOUCHES[target][1]);
        untilFrame("the save popup", () -> game.popupTimer >= 5);
        frame();
        assertEquals(0, game.opponentGoals);
        assertEquals(1, game.kicksFaced);
        assertEquals(SAVE_POPUP, pixel(120, 160));

        untilFrame("the next shot", () -> !game.keeperMode);
        shoot();
        toKeeping();
        Field path = PenaltyGame.class.getDeclaredField("randomTarget");
        path.setAccessible(true);
        // The path is forced after the target was picked. The dive at index 2 then misses, and the
        // goal is counted during keyPressed itself.
        path.set(game, 1); // the kick along the second path, low on the left
        game.keyPressed(DIVE_KEYS[2]);
        assertEquals(1, game.opponentGoals);
        untilFrame("the goal popup", () -> game.popupTimer >= 5);
        frame();
        assertEquals(2, game.kicksFaced);
        assertEquals(GOAL_POPUP, pixel(120, 160));
        // the ball took the path's last step (x 70), then dropped 10 to the left into the net
        assertEquals(60, ((Sprite) field("kickedBallSprite")).getX());
    }

    @Test
    public void matchEndsAfterFiveRoundsWithTheScoresTextThenRetriesOrQuits() throws Exception {
        kickOff();
        int shotsIn = playMatch();
        assertEquals(5, game.round);
        assertEquals(5, game.shotsTaken);
        assertEquals(5, game.kicksFaced);
        assertEquals(shotsIn, game.playerGoals);
        assertEquals(2, game.opponentGoals);
        String result = shotsIn > 2 ? BaseCanvas.texts[16] : shotsIn < 2 ? BaseCanvas.texts[17] : BaseCanvas.texts[18];
        assertText(result, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE), 120, 160, Graphics.TOP | Graphics.HCENTER, 0);

        // Both '0' and a touch left of centre (x 85) start over with every counter at zero. A
        // touch right of centre (x 155) leaves for the menu.
        game.keyPressed('0');
        untilFrame("a new match", () -> !game.gameOver);
        // Every counter is non-negative, so a zero sum means each one is zero.
        assertEquals(0, game.round + game.playerGoals + game.opponentGoals + game.shotsTaken + game.kicksFaced);
        assertFalse(game.keeperMode);
        playMatch();
        game.pointerPressed(120 - 15 - 20, 300);
        untilFrame("a new match", () -> !game.gameOver);
        assertEquals(0, game.round + game.playerGoals + game.opponentGoals + game.shotsTaken + game.kicksFaced);
        playMatch();
        game.pointerPressed(120 + 15 + 20, 300);
        assertEquals(8, game.screenState);
    }

    @Test
    public void pauseStopsTheTimerAndResumesOrLeavesForTheMenu() throws Exception {
        toMenu();
        fire();
        // aimX leaves 0 only once the timer's frames run, which shows the timer is live.
        waitFor("the timer's frames", () -> (Integer) field("aimX") != 0);
        game.paint(g);
        assertEquals(PITCH, pixel(5, 300));
        // The first '*' pauses and drops the timer. The second brings the timer back, shown by
        // aimX moving again.
        game.keyPressed('*');
        assertTrue(game.isPaused);
        assertNull(game.timer);
        game.paint(g);
        assertEquals(PAUSE_SCREEN, pixel(120, 100));
        game.keyPressed('*');
        assertFalse(game.isPaused);
        final int aim = (Integer) field("aimX");
        waitFor("the timer's frames", () -> (Integer) field("aimX") != aim);
        // A top-right touch pauses and a bottom-left touch resumes. '#' during play then leaves
        // for the menu and drops the timer.
        game.pointerPressed(220, 20);
        assertTrue(game.isPaused);
        assertNull(game.timer);
        game.pointerPressed(20, 300);
        assertFalse(game.isPaused);
        assertNotNull(game.timer);
        game.keyPressed('#');
        assertEquals(8, game.screenState);
        assertNull(game.timer);
    }

    @Test
    public void helpAndAboutWrapTheirTextScrollWithinBoundsAndGoBack() throws Exception {
        toMenu();
        key(Canvas.DOWN);
        fire();
        assertEquals(2, game.screenState);
        game.paint(g);
        int lines = (Integer) field("lineCount");
        // The largest scrollOffset is the number of lines beyond one screenful.
        int last = lines - (Integer) field("visibleLines");
        assertTrue("help text of " + lines + " lines", last > 0);
        // Pressing one more time than needed in each direction shows the offset is clamped at 0
        // and at last.
        for (int i = 0; i <= last; i++) {
            key(Canvas.DOWN);
        }
        assertEquals(last, field("scrollOffset"));
        for (int i = 0; i <= last; i++) {
            key(Canvas.UP);
        }
        assertEquals(0, field("scrollOffset"));
        game.keyPressed('5');
        assertEquals(8, game.screenState);

        // From entry 2, two DOWNs reach entry 4, whose first wrapped line is the game's title.
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        fire();
        assertEquals(4, game.screenState);
        game.paint(g);
        assertEquals("Penalty Shootout", ((String[]) field("wrappedLines"))[0]);
        game.keyPressed('#');
        assertEquals(8, game.screenState);
        game.pointerPressed(120, 160 + 3 * 25 + 10);
        assertEquals(4, game.screenState);
        // A bottom-right touch also goes back.
        game.pointerPressed(220, 300);
        assertEquals(8, game.screenState);
    }

    @Test
    public void soundVolumeGoesBetweenZeroAndFiveAndTurnsSoundOffAtZero() throws Exception {
        toMenu();
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        fire();
        assertEquals(3, game.screenState);
        // Six LEFTs reach 0 from any level, and 0 turns sound off. RIGHT turns it back on at 1 and
        // stops at 5.
        for (int i = 0; i < 6; i++) {
            key(Canvas.LEFT);
        }
        assertEquals(0, field("volumeLevel"));
        assertFalse((Boolean) field("soundOn"));
        key(Canvas.RIGHT);
        assertEquals(1, field("volumeLevel"));
        assertTrue((Boolean) field("soundOn"));
        for (int i = 0; i < 6; i++) {
            key(Canvas.RIGHT);
        }
        assertEquals(5, field("volumeLevel"));
        fire();
        assertEquals(8, game.screenState);
    }

    @Test
    public void exitEndsTheMIDlet() throws Exception {
        toMenu();
        // UP from entry 1 wraps to entry 5, which ends the MIDlet.
        key(Canvas.UP);
        fire();
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertFalse((Boolean) field("running"));
    }

    @Test
    public void hiddenMidMatchAsksToResumeOrQuit() throws Exception {
        toMenu();
        fire();
        // Hiding the canvas during a match pauses it and asks the texts[7] question centred on
        // screen. '*' resumes with a new timer, and '#' ends the MIDlet.
        game.hideNotify();
        assertTrue((Boolean) field("confirmDialog"));
        game.paint(g);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        assertText(BaseCanvas.texts[7], font, 120, 160 - font.getHeight() / 2, Graphics.TOP | Graphics.HCENTER, 0);
        assertTrue(game.isPaused);
        assertNull(game.timer);
        game.keyPressed('*');
        assertFalse((Boolean) field("confirmDialog"));
        assertFalse(game.isPaused);
        assertNotNull(game.timer);
        game.hideNotify();
        game.keyPressed('#');
        waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    @Test
    public void firstRunFlagIsWrittenAfterTheFirstRoundThenReadAndDeletedAtTheNextStart() throws Exception {
        // The flag record is written only when the keeping half of round 1 ends. A new PenaltyGame
        // then reads it as 1 and deletes the store, so the MIDlet has no stores left.
        assertEquals(0, field("helpSeen"));
        kickOff();
        shoot();
        toKeeping();
        assertEquals(0, records().size());
        untilFrame("the second round", () -> !game.keeperMode);
        assertEquals(Arrays.asList("1"), records());

        game = new PenaltyGame((EMidlet) midlet);
        assertEquals(1, field("helpSeen"));
        assertNull(RecordStore.listRecordStores());

        // an empty record reads as an empty string, and a deleted one is passed over
        GameData store = new GameData();
        store.openStore("HighScore");
        store.writeRecord("");
        store.writeRecord("1");
        assertEquals(Arrays.asList("", "1"), store.readRecords());
        // Deletes record id 1 through a second handle to the same store.
        RecordStore.openRecordStore("HighScore", false).deleteRecord(1);
        assertEquals(Arrays.asList("1"), store.readRecords());
        store.closeStore();
        GameData.deleteStore("HighScore");
    }

    @Test
    public void arrowPositionPicksTheShotLane() throws Exception {
        // Each pass swings the arrow for 1 to 12 frames and fires with a touch, and exactly one
        // lane flag must be set. '#' then leaves the match so kickOff can start the next one from
        // the menu.
        for (int frames = 1; frames <= 12; frames++) {
            kickOff();
            for (int i = 0; i < frames; i++) {
                frame();
            }
            int aim = (Integer) field("aimX");
            game.pointerPressed(120, 200);
            int lane = aim <= 73 ? 0 : aim <= 99 ? 1 : aim <= 120 ? 2 : aim <= 140 ? 3 : aim <= 171 ? 4 : 5;
            for (int i = 0; i < LANES.length; i++) {
                assertEquals(LANES[i] + " at " + aim, i == lane, field(LANES[i]));
            }
            game.keyPressed('#');
        }
    }

    @Test
    public void scoreboardLightsOneLampPerShotAndKick() throws Exception {
        kickOff();
        shoot();
        boolean firstShotIn = (Integer) field("keeperSide") == 1;
        toKeeping();
        assertEquals(firstShotIn ? GOAL_LAMP : MISS_LAMP, pixel(94, 28));
        assertEquals(BOARD, pixel(94, 48));
        assertEquals(BOARD, pixel(111, 28));
        // Diving one past the target concedes, so the opponent's first lamp is green.
        game.keyPressed(DIVE_KEYS[((Integer) field("randomTarget") + 1) % 6]);
        untilFrame("round 2", () -> !game.keeperMode);
        shoot();
        boolean secondShotIn = (Integer) field("keeperSide") == 1;
        toKeeping();
        assertEquals(GOAL_LAMP, pixel(94, 48));
        assertEquals(secondShotIn ? GOAL_LAMP : MISS_LAMP, pixel(111, 28));
        assertEquals(BOARD, pixel(111, 48));
        assertEquals(BOARD, pixel(128, 28));
        // Diving on the target saves, so the opponent's second lamp is red.
        game.keyPressed(DIVE_KEYS[(Integer) field("randomTarget")]);
        untilFrame("round 3", () -> !game.keeperMode);
        shoot();
        toKeeping();
        assertEquals(GOAL_LAMP, pixel(94, 48));
        assertEquals(MISS_LAMP, pixel(111, 48));
        assertEquals(BOARD, pixel(128, 48));
    }

    // chooses English and waits for the logo and the splash to pass and the menu to be drawn
    private void toMenu() throws Exception {
        // English is the first entry on the language list.
        fire();
        waitFor("the menu", () -> game.screenState == 8 && game.musicStarted == 1);
    }

    // starts a match from the menu (or from the language screen), then takes the frames over from the timer
    private void kickOff() throws Exception {
        if (game.screenState != 8) {
            toMenu();
        }
        fire();
        assertEquals(1, game.screenState);
        // Stops the timer, then waits until the run loop has taken any frame the timer already
        // asked for, so from here on frames come only from this test.
        game.stopTimer();
        Thread.sleep(50);
        waitFor("the last timed frame", () -> game.pendingPaint == 0);
        Thread.sleep(50);
    }

    // lets the arrow swing for a frame (a low shot on the left), shoots, and draws until the round is counted
    private void shoot() throws Exception {
        frame();
        fire();
        final int round = game.round;
        // The round counter goes up once the shot's result is counted.
        untilFrame("the shot's result", () -> game.round > round);
    }

    // plays five rounds, saving the odd kicks and diving wrong on the even ones; returns the shots that went in
    private int playMatch() throws Exception {
        int shotsIn = 0;
        for (int round = 1; round <= 5; round++) {
            if (round > 1) {
                untilFrame("round " + round, () -> !game.keeperMode);
            }
            shoot();
            if ((Integer) field("keeperSide") == 1) {
                shotsIn++;
            }
            toKeeping();
            int target = (Integer) field("randomTarget");
            // Odd rounds dive on the target, a save. Even rounds dive one past it (index 5 wraps
            // to 0), a goal.
            game.keyPressed(DIVE_KEYS[round % 2 == 1 ? target : (target + 1) % 6]);
        }
        untilFrame("the end of the match", () -> game.gameOver);
        // One more frame puts the end screen with its result text on the image.
        frame();
        return shotsIn;
    }

    private Vector records() throws Exception {
        GameData store = new GameData();
        store.openStore("HighScore");
        Vector records = store.readRecords();
        store.closeStore();
        return records;
    }

    // draws until the keeping half's countdown is over
    private void toKeeping() throws Exception {
        untilFrame("the keeping half", () -> game.keeperMode);
        // The countdown ends when showingIntro turns false, and the keeper's input counts only
        // after that.
        untilFrame("the countdown", () -> !(Boolean) field("showingIntro"));
    }

    private void frame() {
        game.drawGame(g);
    }

    private void untilFrame(String what, BooleanSupplier condition) {
        // Draws at most 200 frames, then fails naming what never came.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            frame();
        }
        assertTrue("no " + what + " in 200 frames", condition.getAsBoolean());
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Fails after 20 seconds and otherwise checks every 10 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("waited 20 s for " + what);
            }
            Thread.sleep(10);
        }
    }

    private void key(int gameAction) {
        // getKeyCode turns the game action into the device's key code, as a real key press would
        // deliver it.
        game.keyPressed(game.getKeyCode(gameAction));
    }

    private void fire() {
        key(Canvas.FIRE);
    }

    // a field of the game that it keeps private
    private Object field(String name) {
        // Walks up from PenaltyGame through its superclasses, since some fields are declared in
        // BaseCanvas.
        for (Class<?> c = game.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(game);
            } catch (NoSuchFieldException e) {
                // declared in the base canvas
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    private int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    // the screen's band of the text's height, right of left, is the text drawn in white on the background
    private void assertText(String text, Font font, int x, int y, int anchor, int left) {
        Image expected = Image.createImage(240, 320);
        Graphics e = expected.getGraphics();
        e.setColor(BACKGROUND);
        e.fillRect(0, 0, 240, 320);
        e.setColor(0xFFFFFF);
        e.setFont(font);
        e.drawString(text, x, y, anchor);
        // The band is 240 - left wide and font.getHeight() tall from y. Any other drawing inside
        // it, or text moved by a pixel, makes the arrays differ.
        int[] want = new int[(240 - left) * font.getHeight()];
        int[] got = new int[want.length];
        expected.getRGB(want, 0, 240 - left, left, y, 240 - left, font.getHeight());
        screen.getRGB(got, 0, 240 - left, left, y, 240 - left, font.getHeight());
        assertArrayEquals(text, want, got);
    }
}
