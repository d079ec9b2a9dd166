// Stand-in for Firebase's legacy com.google.firebase.ktx.Firebase entry object.
package com.google.firebase.ktx

object Firebase
