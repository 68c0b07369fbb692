/*
 * Holds every visual setting of one style as public fields filled in by the constructors. The
 * shorter constructor passes a null colour spec on to the full one.
 */
import javax.microedition.lcdui.Font;

/**
 * One style: margins, paddings, layout, colours, font, background, border and attributes.
 */
public class StyleSpec
{
	/**
	 * A plain style: no margins, padding 1, the default font, nothing else.
	 */
	public static final StyleSpec baseSpec = new StyleSpec(0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, Font.getDefaultFont(), null, null, null, null);

	/**
	 * A named null value for places that take a style but need none.
	 */
	public static final StyleSpec nullSpec = null;

	public int marginLeft;
	public int marginRight;
	public int marginTop;
	public int marginBottom;
	public int paddingLeft;
	public int paddingRight;
	public int paddingTop;
	public int paddingBottom;
	/**
	 * These two are stored separately from the four per-side paddings and are not derived from
	 * them.
	 */
	public int paddingHorizontal;
	public int paddingVertical;
	public int layout;
	public int fontColor;
	public ColorSpec colorSpec;
	public Font font;
	public Appearance background;
	public BaseStyle border;
	/**
	 * Keys and values are given as separate arrays; baseSpec passes null for both.
	 */
	public short[] attributeKeys;
	public Object[] attributeValues;

	public StyleSpec(int marginLeft, int marginRight, int marginTop, int marginBottom,
		int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, int paddingHorizontal, int paddingVertical,
		int layout, int fontColor, ColorSpec colorSpec, Font font, Appearance background, BaseStyle border,
		short[] attributeKeys, Object[] attributeValues)
	{
		this.marginLeft = marginLeft;
		this.marginRight = marginRight;
		this.marginTop = marginTop;
		this.marginBottom = marginBottom;
		this.paddingLeft = paddingLeft;
		this.paddingRight = paddingRight;
		this.paddingTop = paddingTop;
		this.paddingBottom = paddingBottom;
		this.paddingHorizontal = paddingHorizontal;
		this.paddingVertical = paddingVertical;
		this.layout = layout;
		this.fontColor = fontColor;
		this.colorSpec = colorSpec;
		this.font = font;
		this.background = background;
		this.border = border;
		this.attributeKeys = attributeKeys;
		this.attributeValues = attributeValues;
	}

	/**
	 * A style without a color spec.
	 */
	public StyleSpec(int marginLeft, int marginRight, int marginTop, int marginBottom,
		int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, int paddingHorizontal, int paddingVertical,
		int layout, int fontColor, Font font, Appearance background, BaseStyle border,
		short[] attributeKeys, Object[] attributeValues)
	{
		// Delegates with colorSpec set to null; every other argument is passed through unchanged.
		this(marginLeft, marginRight, marginTop, marginBottom, paddingLeft, paddingRight, paddingTop, paddingBottom, paddingHorizontal, paddingVertical,
			layout, fontColor, null, font, background, border, attributeKeys, attributeValues);
	}
}
