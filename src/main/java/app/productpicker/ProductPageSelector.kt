package app.productpicker

/** Click handler of the adapter's pages. */
class ProductPageSelector(val adapter: ProductPageAdapter)
