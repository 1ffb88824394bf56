/*
 * Models a playing card as an integer rank plus a one-letter suit, and gives it a natural order in
 * which a 2 outranks every other rank. compareTo goes through highRank and uses suitOrder only to
 * break ties. key and toString produce the same suit-rank text, such as K-9.
 */
package com.utils;

public final class Card implements Cloneable, Comparable {
	public int rank;
	public String suit;

	private Card cloneCard() {
		try {
			return (Card) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	private int compareCards(Card paramCard) {
		try {
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			// Equal ranks fall back to suit, so of two 9s the S card (1) sorts below the K card
			// (4).
			int value = Integer.compare(highRank(), paramCard.highRank());
			if (value == 0)
				value = Integer.compare(suitOrder(), paramCard.suitOrder());
			return value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public boolean equals(Object paramObject) {
		Card localCard = (Card) paramObject;
		boolean b = false;
		try {
			if (localCard.suit.equals(suit)) {
				if (localCard.rank == rank)
					b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public int highRank() {
		// A 2 becomes 15, above 14, so it sorts highest.
		if (this.rank == 2) {
			return 15;
		}
		return this.rank;
	}

	public String key() {
		return this.suit + "-" + this.rank;
	}

	public int lowRank() {
		// Rank 14 becomes 1, and all other ranks pass through unchanged.
		if (this.rank == 14) {
			return 1;
		}
		return this.rank;
	}

	public int suitOrder() {
		if (this.suit.contentEquals("K")) {
			return 4;
		}
		if (this.suit.contentEquals("L")) {
			return 3;
		}
		if (this.suit.contentEquals("F")) {
			return 2;
		}
		if (this.suit.contentEquals("S")) {
			return 1;
		}
		return 0;
	}

	public String toString() {
		return this.suit + "-" + this.rank;
	}

	public Object clone() {
		return cloneCard();
	}

	@Override
	public int compareTo(Object arg0) {
		final Card card = (Card) arg0;
		return compareCards(card);
	}
}
