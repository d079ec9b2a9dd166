// Stand-in for Firebase's com.google.firebase.Firebase entry object (receiver of the product extensions).
package com.google.firebase

object Firebase
