/*
 * Retrofit declarations for the entitlements, alias, receipts and products endpoints. Paths
 * resolve against the base URL of the Retrofit instance, and each method returns an unexecuted
 * Call that the caller must run.
 */
package purchase.network

import com.synerix.android.purchase.data.AliasBean
import com.synerix.android.purchase.data.EntitlementsData
import com.synerix.android.purchase.data.ProductsData
import com.synerix.android.purchase.data.ReceiptData

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET("entitlements")
    fun getEntitlements(@Header("Cache-Control") cache: String): Call<EntitlementsData>

    @POST("alias")
    fun createAlias(@Body body: RequestBody): Call<AliasBean>

    @POST("receipts")
    fun createReceipt(@Body body: RequestBody): Call<ReceiptData>

    /**
     * Unlike the other paths, this one carries a version prefix, and the issuer and platform
     * travel as query parameters.
     */
    @GET("v1/products")
    fun getProducts(
        @Query("iss") iss: String,
        @Query("app_platform") platform: String,
    ): Call<ProductsData>
}
