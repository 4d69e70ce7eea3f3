package consent

import app.databinding.PinErrorInfo

/**
 * The application's settings object, registered in the client module as its PinErrorInfo.
 */
object ConsentStrings : PinErrorInfo
