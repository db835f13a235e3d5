// Stand-in for the SpinKit sprite container (not served).
package com.github.ybq.android.spinkit.sprite;

public abstract class SpriteContainer extends Sprite {
}
