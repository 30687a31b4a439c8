package com.google.android.clockwork.settings

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

/** Shows the regulatory information image found at the file path passed in "filePath". */
class RegulatoryInformationActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val filePath = intent.getStringExtra("filePath")
    val bitmap = filePath?.let { BitmapFactory.decodeFile(it) }
    if (bitmap == null) {
      Log.w(TAG, "No regulatory information image at $filePath")
      finish()
      return
    }
    setContentView(ImageView(this).apply { setImageBitmap(bitmap) })
  }

  companion object {
    private const val TAG = "RegulatoryInformation"

    /** Where a regulatory image may be stored; %s takes the SKU suffix, e.g. "_abc", or "". */
    @JvmField
    val REGULATORY_INFO_PATHS =
      listOf("/data/misc/elabel/regulatory_info%s.png", "/product/etc/regulatory_info%s.png")
  }
}
