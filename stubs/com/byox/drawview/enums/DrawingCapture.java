// Stand-in for the DrawView library's enum (not served by a reachable registry).
package com.byox.drawview.enums;

public enum DrawingCapture { BITMAP }
