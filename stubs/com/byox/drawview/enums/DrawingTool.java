// Stand-in for the DrawView library's enum (not served by a reachable registry).
package com.byox.drawview.enums;

public enum DrawingTool { PEN, LINE, RECTANGLE, CIRCLE, ELLIPSE }
