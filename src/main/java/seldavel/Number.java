package seldavel;

import de.pritavio.GameAPI.FragmentImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Zeichnet Zahlen mit führenden Nullen aus einem Ziffernbild an das Display
 */
public class Number
{
    Image image;
    int digits;
    FragmentImage fi;
    int width;
    public int value;
    
    /**
     * erstellt eine Instanz des Zahlenzeichners
     * @param img Image mit "0123456789"
     * @param length Anzahl an Ziffern
     * @param value Vorbelegung
     */
    public Number(Image img, int length, int value)
    {
        image = img;
        digits = length;
        fi = new FragmentImage(image);
        // The image holds ten glyphs of equal width side by side, for example 100 pixels wide
        // gives 10 per digit.
        width = image.getWidth()/10;
        this.value = value;
    }
    
    public void paint(Graphics g, int x, int y)
    {
        StringBuffer s = new StringBuffer(Integer.toString(value));
        // Pads until the length exceeds digits, so digits+1 characters are drawn. For example
        // digits 3 and value 42 give "0042".
        while ( s.length() <= digits )
        {
            s.insert(0, "0");
        }
        for (int i = 0; i <= digits;i++ )
        {
            // Subtracting 48, the code of '0', gives the glyph column.
            int digit = s.charAt(i) - 48;
            // The clip limits drawing to one glyph cell so neighbouring digits of the strip stay
            // hidden.
            g.setClip(x,y,width, image.getHeight());
            fi.paint(g,x,y,digit,0,width, image.getHeight());
            x = x + width;
        }
    }
}
