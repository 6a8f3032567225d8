/*
 * Maps gender keys to short labels through parallel arrays: "woman" at index 1 returns
 * genderLabels[1], and unknown or null keys throw IllegalArgumentException.
 */
package com.draroria.poputchik.utils;

public class GenderUtils {
	public static final String[] genderKeys = {"man", "woman"};
	public static final String[] genderLabels = {"Муж.", "Жен."};

	
	public static String getGenderLabel(String genderKey) {
		for(int i = 0;i < GenderUtils.genderKeys.length; ++i) {
			if (GenderUtils.genderKeys[i].equals(genderKey)) {
				return GenderUtils.genderLabels[i];
			}
		}

		throw new IllegalArgumentException("Unexpected value:" + genderKey);
	}

}
