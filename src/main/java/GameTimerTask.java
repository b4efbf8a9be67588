import java.util.TimerTask;

public class GameTimerTask extends TimerTask {

    private BaseCanvas canvas;

    public GameTimerTask(BaseCanvas canvas) {
        this.canvas = canvas;
    }

    // asks the run loop for the next frame
    public void run() {
        canvas.pendingPaint++;
    }
}
