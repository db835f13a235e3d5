// Stand-in for the SpinKit "Circle" loading style (not served).
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class Circle extends SpriteContainer {
}
