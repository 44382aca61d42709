package com.synerix.android.purchase.data

/** Answer of POST alias (the server answers 204 with no body). */
class AliasBean

/** Answer of GET entitlements. */
class EntitlementsData(val entitlements: List<EntitlementsBean>? = null)

/** Answer of POST receipts: the entitlements after the receipt was checked. */
class ReceiptData(val entitlements: List<EntitlementsBean>? = null)

/** One product of GET v1/products. */
class ProductBean(val product_id: String? = null, val app_package_name: String? = null)

/** Answer of GET v1/products. */
class ProductsData(val products: List<ProductBean>? = null)
