/*
 * Character-grid bitmaps for the outline icons, one string per pixel row and one character per
 * pixel, with spaces for empty pixels. The item and folder grids are 16 by 16, while the two
 * shortcut grids are 9 by 9.
 */
package hp.ov.jalarm;

class ETIconData
{
	/**
	 * Each row is 16 characters wide. A renderer that reads these grids must treat every row as
	 * the same width.
	 */
	static final String[] itemIconData = {
		"  ggggggggg     ",
		" gwwwwwwwwbb    ",
		" gwwwwwwwwbwb   ",
		" gwwwwwwwwbbbb  ",
		" gwwwwwwwwwwwb  ",
		" gwbbbbbbbbbwb  ",
		" gwwwwwwwwwwwb  ",
		" gwwwwwwwwwwwb  ",
		" gwbbbbbbbbbwb  ",
		" gwwwwwwwwwwwb  ",
		" gwwwwwwwwwwwb  ",
		" gwbbbbbbbbbwb  ",
		" gwwwwwwwwwwwb  ",
		" gwwwwwwwwwwwb  ",
		" ggggggggggggb  ",
		" bbbbbbbbbbbbb  ",
	};

	/**
	 * Points to the same array object as itemIconData, so the selected and unselected item icons
	 * are identical, and a change to one array changes both.
	 */
	static final String[] itemIconSelectedData = itemIconData;
	
		/**
		 * The closed and open folders share the same outer frame: a top tab, a bottom edge and a
		 * right-hand edge.
		 */
		static final String[] folderClosedIconData = {
	    "                ",
	    "     gggggg     ",
	    "    glylylyg    ",
	    "   glylylylygg  ",
	    "  glylylylylylgb",
	    "  gylylylylylygb",
	    "  gggggggggggggb",
	    "  gwwwwwwwwwwwgb",
	    "  gwlylylylylygb",
	    "  gwylylylylylgb",
	    "  gwlylylylylygb",
	    "  gwylylylylylgb",
	    "  gwlylylylylygb",
	    "   gggggggggggbb",
	    "   bbbbbbbbbbbb ",
	    "                "
	};

	static final String[] folderOpenIconData = {
	    "                ",
	    "     gggggg     ",
	    "    gwwwwwwg    ",
	    "  ggwlylylylgg  ",
	    " gwwlylylylylyg ",
	    " gwlylylylylylgb",
	    "gggggggggggylygb",
	    "gwwwwwwwwwybylgb",
	    "gwlylylylylblygb",
	    " gwlylylylylbggb",
	    " gwylylylylybggb",
	    "  gwylylylylgbgb",
	    "  gwlylylylygbgb",
	    "   gggggggggggbb",
	    "   bbbbbbbbbbbb ",
	    "                "
	};

	/**
	 * Differs from the close grid only in the centre column of rows 2, 3, 5 and 6, which adds a
	 * vertical stroke to the horizontal bar and draws a plus instead of a minus.
	 */
	static final String[] shortcutOpenIconData = {
	    " bbbbbbb ",
	    "bwwwwwwwb",
	    "bwwwbwwwb",
	    "bwwwbwwwb",
	    "bwbbbbbwb",
	    "bwwwbwwwb",
	    "bwwwbwwwb",
	    "bwwwwwwwb",
	    " bbbbbbb "
	};
	
	static final String[] shortcutCloseIconData = {
	    " bbbbbbb ",
	    "bwwwwwwwb",
	    "bwwwwwwwb",
	    "bwwwwwwwb",
	    "bwbbbbbwb",
	    "bwwwwwwwb",
	    "bwwwwwwwb",
	    "bwwwwwwwb",
	    " bbbbbbb "
	};
};
