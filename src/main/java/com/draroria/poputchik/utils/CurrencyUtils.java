/*
 * Maps currency codes to display symbols through two parallel arrays indexed alike, so "rub" at
 * index 1 returns currencySymbols[1].
 */
package com.draroria.poputchik.utils;

public class CurrencyUtils {
	
	public static final String[] currencyCodes = {"uah", "rub", "usd"};
	public static final String[] currencySymbols = {"грн", "руб", "usd"};

	
	public static String getCurrencySymbol(String currencyCode) {
		for(int i = 0;i < CurrencyUtils.currencyCodes.length; ++i) {
			if (CurrencyUtils.currencyCodes[i].equals(currencyCode)) {
				return CurrencyUtils.currencySymbols[i];
			}
		}
		
		// Unknown or null codes throw.
		throw new IllegalArgumentException("Unexpected value:"+currencyCode);
	}
	
	
}
