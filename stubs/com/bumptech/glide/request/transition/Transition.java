// Stands in for Glide's com.bumptech.glide.request.transition.Transition. This stand-in never animates,
// so a target always receives null for it.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
