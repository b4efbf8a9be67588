/*
 * Creates one PenaltyGame on the first start and makes it the current screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class EMidlet extends MIDlet {

    private PenaltyGame game;

    protected void startApp() {
        // startApp can run again after a pause, so the game is built only once.
        if (game == null) {
            game = new PenaltyGame(this);
        }
        Display.getDisplay(this).setCurrent(game);
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
