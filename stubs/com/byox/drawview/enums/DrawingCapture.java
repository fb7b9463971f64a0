// Stand-in for the DrawView library's enum.
package com.byox.drawview.enums;

public enum DrawingCapture { BITMAP }
