/*
 * Masks a field's text without changing it: getTransformation hands the view a wrapper that takes
 * its length from the source, while each character and its string form are '*'.
 */
package com.fendazo.galaxys6lockscreen;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import java.util.Arrays;

/**
 * Shows every character of a passcode field as '*'.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new AsteriskCharSequence(source);
	}

	private static class AsteriskCharSequence implements CharSequence {
		private final CharSequence source;

		AsteriskCharSequence(CharSequence source) {
			this.source = source;
		}

		public char charAt(int index) {
			return '*';
		}

		public int length() {
			return source.length();
		}

		public CharSequence subSequence(int start, int end) {
			// A slice stays masked and keeps its length; subSequence(1, 3) of "2580" reads "**".
			return new AsteriskCharSequence(source.subSequence(start, end));
		}

		@Override
		public String toString() {
			char[] stars = new char[length()];
			Arrays.fill(stars, '*');
			return new String(stars);
		}
	}
}
