/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvaza;

public class LocalStorageProvider {
}
