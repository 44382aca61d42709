// Stands in for Glide's com.bumptech.glide.request.RequestOptions: a reusable set of load options.
package com.bumptech.glide.request

class RequestOptions : BaseRequestOptions<RequestOptions>(), Cloneable {
    public override fun clone(): RequestOptions = RequestOptions().apply(this)
}
