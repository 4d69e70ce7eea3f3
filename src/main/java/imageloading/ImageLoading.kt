package imageloading

import m9.IconLoader

/** The app's image loader (Glide-backed) that element views load the backend's images with. */
val imageLoader: IconLoader get() = IconLoader
