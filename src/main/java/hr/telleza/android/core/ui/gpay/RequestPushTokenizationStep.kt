/*
 * Unwraps both Ref holders and passes their current values to the view model's tokenize.
 */
package hr.telleza.android.core.ui.gpay

import kotlin.jvm.internal.Ref

internal suspend fun requestPushTokenizationStep(it: ActivateGpayCardViewModel, base64TokenData: Ref.ObjectRef<List<Byte>>, pushTokenId: Ref.ObjectRef<String>){
    it.tokenize(base64TokenData.element,pushTokenId.element)
}
