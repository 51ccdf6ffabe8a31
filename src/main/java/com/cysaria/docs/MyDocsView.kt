/*
 * Declares an empty MyDocsView class with no members or behavior.
 */
package com.cysaria.docs

class MyDocsView
