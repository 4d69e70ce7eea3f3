/*
 * Each call to invoke opens a new stream that reads the callback's file through a cipher from
 * AppUtils.createDocCipher, so the bytes are transformed as they are read.
 */
package hr.telleza.android.core.ui.utils

import android.content.Context
import app.auth.crypto.AppUtils
import java.io.FileInputStream
import java.io.InputStream
import javax.crypto.CipherInputStream

class InputStreamFactory(
  private val context: Context,
  private val callback: ProxyFileDescriptorUtils.FileDescriptorCallback,
) : Function0<InputStream> {

  override fun invoke(): InputStream {
    val docCipher = AppUtils.createDocCipher(context, false)
    val fileInputStream = FileInputStream(callback.file)
    return CipherInputStream(fileInputStream, docCipher)
  }
}
