// Stand-in for the snowfall library's SnowfallView (not rebuilt here): a plain, empty View.
package com.jetradarmobile.snowfall

import android.content.Context
import android.util.AttributeSet
import android.view.View

class SnowfallView(context: Context, attrs: AttributeSet?) : View(context, attrs)
