// Stand-in for gtomato's CarouselView: the transformer that lays the items out side by side in a line.
package com.gtomato.android.ui.transformer;

public class LinearViewTransformer {
}
