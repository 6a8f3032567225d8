/*
 * Declares an empty, non-extendable class that holds no state and no behaviour of its own.
 */
package com.draroria.poputchik;

public final class PoputchikApp {
}
