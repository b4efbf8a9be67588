/*
 * Keeps an image, a character string and an integer spacing, all fixed by the constructor.
 */
import javax.microedition.lcdui.Image;

public class BitmapFont {

    private Image image;
    private String characters;
    private int spacing;

    public BitmapFont(Image image, String characters, int spacing) {
        this.image = image;
        this.characters = characters;
        this.spacing = spacing;
    }
}
