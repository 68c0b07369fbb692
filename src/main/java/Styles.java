/*
 * Holds the app's shared, statically built style specifications, a key-to-style lookup table, an
 * optional image cache and static references to the display, current displayable and controller.
 * Styles point to one another through the parallel key and value arrays at the end of each
 * StyleSpec call. Static fields initialize in declaration order, so any style another one
 * references must be declared above it. The image cache is created lazily by loadImage and emptied
 * by clearImageCache.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class Styles
{
	/**
	 * Null until loadImage first stores an image with cache set to true; maps each exact url
	 * string to its Image.
	 */
	public static Hashtable imageCache;

	/**
	 * Declared before defaultStyle and the other styles that use it, since static initializers run
	 * from top to bottom.
	 */
	public static final Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	/**
	 * Typed null constants; passing them instead of a bare null gives those constructor arguments
	 * fixed static types.
	 */
	public static final Appearance nullAppearance = null;

	public static final BaseStyle nullDecoration = null;

	/**
	 * Passes null for the color spec, appearance, decoration and both key/value arrays;
	 * currentStyle starts out pointing here.
	 */
	public static final StyleSpec defaultStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0, null, defaultFont,
		nullAppearance,
		nullDecoration,
		null,
		null
	);

	public static final StyleSpec titleStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0x001E5556, new ColorSpec(0x001E5556, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
		null,
		null,
		null,
		null
	);

	/**
	 * The key and value arrays are parallel, so key 144 pairs with Integer 48; every style in this
	 * class keeps both arrays the same length.
	 */
	public static final StyleSpec splashStyle = new StyleSpec(
		0, 0, 0, 5,

		2, 2, 2, 2, 2, 2,

		2051, 0x00000000, new ColorSpec(0, false), Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE),
		new ImageSpec(0, "/TitleImg.png", 3, 0, 0),
		null,
		new short[] { 144 },
		new Object[] { new Integer(48) }
	);	

	public static final StyleSpec headerStyle = new StyleSpec(
		0, 0, 2, 0,

		5, 2, 2, 2, 2, 2,

		1, 0x00FFD800, new ColorSpec(0x00FFD800, false), Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD , Font.SIZE_MEDIUM),
		null,
		null,
		null,
		null
	);

	/**
	 * bodyStyle and listItemStyle share keys 59, 7 and 6, differing only in the Integer for key 59
	 * and the image path for key 6.
	 */
	public static final StyleSpec bodyStyle = new StyleSpec(
		1, 1, 1, 1,

		1, 1, 1, 1, 1, 1,

		2049, 0x00000000, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
		null,
		null,
		new short[] { 59, 7, 6 },
		new Object[] { new Integer(230), new Integer(0), "/videoItem.png" }
	);

	public static final StyleSpec listItemStyle = new StyleSpec(
		2, 2, 2, 2,

		5, 5, 5, 5, 5, 5,

		2051, 0x00000000, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		null,
		null,
		new short[] { 59, 7, 6 },
		new Object[] { new Integer(180), new Integer(0), "/iconn%INDEX%.png"  } 
	);

	/**
	 * The SeparatorSpec is created once and shared by every user of this style.
	 */
	public static final StyleSpec plainStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0, null, defaultFont,
		null,
		null,
		new short[] { 39 },
		new Object[] { new SeparatorSpec() }
	);
	
	/**
	 * Passes a BorderSpec in the slot where other styles pass a BackgroundSpec or null.
	 */
	public static final StyleSpec footerStyle = new StyleSpec(
		0, 0, 0, 0,

		5, 5, 5, 5, 5, 5,

		2051, 0x00000000, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		new BorderSpec(0x00FFD800, 8, 8, 0, 2),
		null,
		null,
		null
	);

	/**
	 * errorStyle, boldStyle, plainFontStyle, italicStyle and mediumStyle differ only in font, and
	 * each maps key 209 to StyleSpec.baseSpec; errorStyle and mediumStyle have identical arguments
	 * but are separate objects.
	 */
	public static final StyleSpec errorStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0x00FF0000, new ColorSpec(0x00FF0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		null,
		null,
		new short[] { 209 },
		new Object[] { StyleSpec.baseSpec }
	);

	public static final StyleSpec boldStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0x00FF0000, new ColorSpec(0x00FF0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM),
		null,
		null,
		new short[] { 209 },
		new Object[] { StyleSpec.baseSpec }
	);

	public static final StyleSpec plainFontStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0x00FF0000, new ColorSpec(0x00FF0000, false), Font.getDefaultFont(),
		null,
		null,
		new short[] { 209 },
		new Object[] { StyleSpec.baseSpec }
	);

	public static final StyleSpec italicStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0x00FF0000, new ColorSpec(0x00FF0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM),
		null,
		null,
		new short[] { 209 },
		new Object[] { StyleSpec.baseSpec }
	);

	public static final StyleSpec mediumStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0x00FF0000, new ColorSpec(0x00FF0000, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		null,
		null,
		new short[] { 209 },
		new Object[] { StyleSpec.baseSpec }
	);

	/**
	 * Like the red styles above but adds a ShadowSpec as decoration and a different leading flag
	 * value.
	 */
	public static final StyleSpec selectedStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		2049, 0x00FF0000, new ColorSpec(0x00FF0000, false), Font.getDefaultFont(),
		null,
		new ShadowSpec(0x00142850, 2, 10, 10),
		new short[] { 209 },
		new Object[] { StyleSpec.baseSpec }
	);

	/**
	 * Declared above searchImageStyle, which nests it under key 1.
	 */
	public static final StyleSpec searchButtonStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		3, 0, null, defaultFont,
		null,
		null,
		new short[] { 6 },
		new Object[] { "/searchbtn.png" });

	public static final StyleSpec linkStyle = new StyleSpec(
		0, 0, 2, 0,

		5, 2, 2, 2, 2, 2,

		2049, 0x00000000, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		new BackgroundSpec(new ColorSpec(0x00FFD800, false)),
		null,
		null,
		null
	);

	public static final StyleSpec resultItemStyle = new StyleSpec(
		0, 0, 0, 0,

		5, 5, 5, 5, 5, 5,

		2049, 0x00000000, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL),
		new BorderSpec(0x00FFD800, 8, 8, 0, 2),
		null,
		new short[] { 59 },
		new Object[] { new Integer(230) }
	);

	public static final StyleSpec titleBarStyle = new StyleSpec(
		0, 0, 0, 0,

		5, 5, 5, 5, 5, 5,

		2051, 0x00000000, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		new BorderSpec(0x00FFD800, 8, 8, 0, 2),
		null,
		new short[] { 59 },
		new Object[] { new Integer(180) }
	);

	/**
	 * Passes one fewer value before the Font than most styles, with no color spec, so it uses a
	 * different StyleSpec constructor. Its decoration BorderStyle(0, 2) draws a black outer
	 * rectangle plus one inset by a pixel.
	 */
	public static final StyleSpec separatorStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
		
		new BackgroundSpec(new ColorSpec(0x00EEF1E5, false)),
		new BorderStyle(0, 2),
		
		new short[] { 27, 28, 29, 30, 32, 31 },
		new Object[] { new Integer(225), new Integer(8), StyleSpec.nullSpec, new ColorSpec(0x00000000, false), StyleSpec.baseSpec, "|" }
	);

	/**
	 * In every style here key 1 maps to another StyleSpec, here mediumStyle declared above.
	 */
	public static final StyleSpec summaryStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		null, null,
		new short[] { 209, 1 },
		new Object[] { StyleSpec.baseSpec, mediumStyle }
	);

	/**
	 * The menu list and the wait form use this style; scrollingStyle below has the same arguments
	 * but is a separate instance.
	 */
	public static final StyleSpec menuStyle = new StyleSpec(
		0, 0, 0, 0,

		10, 10, 5, 5, 10, 5,

		2099, 0, null, defaultFont,
		new BackgroundSpec(new ColorSpec(0x00EEF1E5, false)),
		null,
		new short[] { 1 },
		new Object[] { titleBarStyle }
	);
	
	
	/**
	 * The results form style, nesting resultItemStyle under key 1.
	 */
	public static final StyleSpec resultsFormStyle = new StyleSpec(
		0, 0, 0, 0,
		
		10, 10, 1, 1, 2, 1,
		
		2067, 0, null, defaultFont,
		new BackgroundSpec(new ColorSpec(0x00EEF1E5, false)),
		null,
		new short[] { 1 },
		new Object[] { resultItemStyle } 
	);

	/**
	 * Same six pairs as separatorStyle plus key 1 pointing at separatorStyle, so separatorStyle
	 * must stay above it.
	 */
	public static final StyleSpec searchFormStyle = new StyleSpec(
		0, 0, 0, 0,
		
		1, 1, 1, 1, 1, 1,
		
		0, 0, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
		new BackgroundSpec(new ColorSpec(0x00EEF1E5, false)), 
		new BorderStyle(0, 2),
		
		new short[] { 27, 28, 29, 30, 32, 31, 1 },
		new Object[] { new Integer(225), new Integer(8), StyleSpec.nullSpec, new ColorSpec(0x00000000, false), StyleSpec.baseSpec, "|", separatorStyle }
	);

	public static final StyleSpec smallBoldStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM),
		null, null,
		new short[] { 209, 1 },
		new Object[] { StyleSpec.baseSpec, boldStyle }
	);

	public static final StyleSpec smallItalicStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0, new ColorSpec(0, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM),
		null, null,
		new short[] { 209, 1 },
		new Object[] { StyleSpec.baseSpec, italicStyle }
	);

	/**
	 * Maps key 6 to the same image path that GameSearchMidlet loads directly for its search
	 * button.
	 */
	public static final StyleSpec searchImageStyle = new StyleSpec(
		0, 0, 0, 0,
		
		1, 1, 1, 1, 1, 1,
		
		3, 0, null, defaultFont,
		null,
		null,
		new short[] { 6, 1 },
		new Object[] { "/searchbtnw.png", searchButtonStyle}
);
	
	
	public static final StyleSpec scrollingStyle = new StyleSpec(
		0, 0, 0, 0,

		10, 10, 5, 5, 10, 5,

		2099, 0, null, defaultFont,
		new BackgroundSpec(new ColorSpec(0x00EEF1E5, false)),
		null,
		new short[] { 1 },
		new Object[] { titleBarStyle }
	);

	/**
	 * A qualified reference such as Styles.errorStyle compiles even as a forward reference but
	 * would read null if the target were declared lower; here it is above.
	 */
	public static final StyleSpec blueStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0x000000FF, new ColorSpec(0x000000FF, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		null,
		null,
		new short[] { 209, 1 },
		new Object[] { StyleSpec.baseSpec, Styles.errorStyle }
	);

	public static final StyleSpec grayStyle = new StyleSpec(
		0, 0, 0, 0,

		1, 1, 1, 1, 1, 1,

		0, 0, new ColorSpec(0, false), Font.getDefaultFont(),
		null,
		null,
		new short[] { 209, 1 },
		new Object[] { StyleSpec.baseSpec, Styles.plainFontStyle }
	);

	/**
	 * The ScrollAnimation is built once here, so its offset state is shared by everything painted
	 * with this style.
	 */
	public static final StyleSpec highlightStyle = new StyleSpec(
		2, 0, 0, 0,

		2, 2, 2, 2, 2, 2,

		0, 0x00FFD800, new ColorSpec(0x00FFD800, false), Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
		new BorderSpec(0x00000000, 10, 10, 0, 2),
		null,
		new short[] { 1, 16, 39 },
		new Object[] { Styles.linkStyle, new ColorSpec(0x00000000, false), new ScrollAnimation() }
	);

	public static final StyleSpec hintStyle = new StyleSpec(
		0, 0, 0, 0,

		2, 2, 2, 2, 2, 2,

		2049, 0, new ColorSpec(0, false), Font.getDefaultFont(),
		null,
		new ShadowSpec(0x001E5556, 1, 10, 10),
		new short[] { 209, 1 },
		new Object[] { StyleSpec.baseSpec, Styles.selectedStyle }
	);

	/**
	 * Mutable, unlike the style constants around it.
	 */
	public static StyleSpec currentStyle = defaultStyle;

	/**
	 * Keys are the single characters 0-9 and A; get on any other key returns null.
	 */
	public static final Hashtable styleByKey = new Hashtable(31);

	/**
	 * Runs after every style above has been assigned, so no stored value is null.
	 */
	static
	{
		styleByKey.put("0", mediumStyle);
		styleByKey.put("1", titleBarStyle);
		styleByKey.put("2", resultItemStyle);
		styleByKey.put("3", separatorStyle);
		styleByKey.put("4", boldStyle);
		styleByKey.put("5", italicStyle);
		styleByKey.put("6", searchButtonStyle);
		styleByKey.put("7", errorStyle);
		styleByKey.put("8", plainFontStyle);
		styleByKey.put("9", linkStyle);
		styleByKey.put("A", selectedStyle);
	}

	/**
	 * Static references shared across screens; within this class nothing assigns them, and
	 * GameSearchMidlet.startApp sets display.
	 */
	public static CommandDisplayable currentDisplayable;

	public static Display display;

	public static AppController midletRef;

	/**
	 * A cached image is returned even when cache is false; cache only controls whether a newly
	 * loaded image is stored. The owner argument is not used.
	 */
	public static Image loadImage(String url, Object owner, boolean cache) throws IOException
	{
		// Lookup uses the exact url string, so "/a.png" and "a.png" become separate entries.
		if(imageCache != null)
		{
			Image image = (Image)imageCache.get(url);

			if(image != null)
			{
				return image;
			}
		}

		// A missing resource throws IOException here, before anything is stored, so a failed load
		// leaves the cache unchanged.
		Image image = Image.createImage(url);

		if(cache)
		{
			// Created on the first cached load only.
			if(imageCache == null)
			{
				imageCache = new Hashtable();
			}

			imageCache.put(url, image);
		}

		return image;
	}

	public static void clearImageCache()
	{
		// Empties the table but keeps the instance, so later cached loads reuse it.
		if(imageCache != null)
		{
			imageCache.clear();
		}
	}

	/**
	 * In MIDP a lower priority number means more important, so OK ranks ahead of Cancel.
	 */
	public final static Command okCommand = new Command("OK", Command.OK, 2);

	public final static Command cancelCommand = new Command("Cancel", Command.CANCEL, 3);
}
