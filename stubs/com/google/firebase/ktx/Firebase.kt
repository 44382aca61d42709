// Stand-in for the Firebase KTX entry object (com.google.firebase:firebase-common-ktx, not served):
// the receiver of the product extensions such as Firebase.functions.
package com.google.firebase.ktx

object Firebase
