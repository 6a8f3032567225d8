/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.draroria.poputchik.adapter;

class ClaimStub {
}
