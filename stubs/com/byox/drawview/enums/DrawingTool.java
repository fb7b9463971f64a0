// Stand-in for the DrawView library's enum.
package com.byox.drawview.enums;

public enum DrawingTool { PEN, LINE, RECTANGLE, CIRCLE, ELLIPSE }
