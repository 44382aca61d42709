package standin

import com.google.gson.JsonArray
import standin.InstagramStandIn.Reply
import standin.Shapes.obj

/**
 * Stand-in for the app maker's purchase server (purchase-api.example), a part of billing: it answers
 * the product list of the data file (products.json) and no entitlements. It takes each request as the
 * app sends it (JwtAuth's bearer token is not checked) and grants nothing.
 */
object PurchaseRoutes {
    private const val HOST = "purchase-api\\.example"

    fun register() {
        InstagramStandIn.route(HOST, "GET", "/v1/products") { Reply.json(InstagramStandIn.data.getValue("products")) }
        InstagramStandIn.route(HOST, "GET", "/entitlements") { Reply.json(obj("entitlements" to JsonArray())) }
    }
}
