/*
 * Robolectric tests that check the game's utility code through its results: card ordering and
 * equality, where the progress outline's tip lands, screen scaling and view margins, encoded
 * picture size, and chip and name formatting. Native graphics mode lets drawing and bitmap
 * encoding work on real pixels. Several tests use the GameSettings singleton and read fields its
 * methods set, such as imageBase64.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    /**
     * Builds a card by setting its public suit and rank fields directly.
     */
    private static Card card(String suit, int rank) {
        Card card = new Card();
        card.suit = suit;
        card.rank = rank;
        return card;
    }

    @Test
    public void aHandSortsWithTwoHighestAndSuitsBreakingTies() {
        List<Card> hand = new ArrayList<Card>(Arrays.asList(card("S", 2), card("K", 14), card("K", 3),
                card("S", 3), card("L", 3), card("F", 13)));
        Collections.sort(hand);
        // Twos sort highest and aces (14) next. Equal ranks order by suit, here S, L, K, although
        // they were added as K, S, L.
        assertEquals("[S-3, L-3, K-3, F-13, K-14, S-2]", hand.toString());
        assertTrue(card("K", 7).equals(card("K", 7)));
        assertFalse(card("K", 7).equals(card("L", 7)));
        // lowRank counts an ace as 1, while other ranks, such as 13, keep their value.
        assertEquals(1, card("S", 14).lowRank());
        assertEquals(13, card("S", 13).lowRank());
    }

    /**
     * Draws a 200x100 view at the given progress, then checks the static tip coordinates to within
     * 0.01px.
     */
    private static void assertTipAt(double progress, float x, float y) {
        SquareProgressView view = new SquareProgressView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 100);
        view.setProgress(progress);
        view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(x, SquareProgressView.tipX, 0.01f);
        assertEquals(y, SquareProgressView.tipY, 0.01f);
    }

    @Test
    public void theTipLandsOnTheLegThatTheProgressReaches() {
        // A 200x100 outline is 600px long, and progress counts out of 500 from the top's middle.
        assertTipAt(50, 160, 0);
        // 125 of 500 is 150px: 100px to the top-right corner, then 50px down the right edge,
        // giving (200, 50). The tip moves clockwise.
        assertTipAt(125, 200, 50);
        assertTipAt(250, 100, 100);
        assertTipAt(375, 0, 50);
        // 450 is 540px: the top-left corner is reached at 500px, and 40px more along the top gives
        // (40, 0).
        assertTipAt(450, 40, 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-mdpi")
    public void scalingTakesTheLongSideAsTheWidth() {
        GameSettings.initScreenSize(RuntimeEnvironment.getApplication());
        // An mdpi 360x640dp screen is 640x360px with the long side as width, so a 1280x720 design
        // scales by one half on both axes.
        assertEquals(640, GameSettings.scaleWidth(1280));
        assertEquals(360, GameSettings.scaleHeight(720));
        assertEquals(GameSettings.scaleHeight(20), GameSettings.getInstance().scaleOffset(20));
    }

    @Test
    public void setViewLayoutGivesTheLeftAndTopMargins() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new FrameLayout.LayoutParams(10, 10));
        GameSettings gameConfig = GameSettings.getInstance();
        // -2 is WRAP_CONTENT and passes through as the width. 30 and 40 become left and top
        // margins, scaled from a 720x1280 base.
        gameConfig.setViewLayout(view, -2, -2, 30, 40);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(30 * gameConfig.designWidth / 720, params.leftMargin);
        assertEquals(40 * gameConfig.designHeight / 1280, params.topMargin);
        assertEquals(0, params.rightMargin);
        assertEquals(0, params.bottomMargin);
        assertEquals(-2, params.width);
    }

    /**
     * Encodes a blank bitmap through the singleton, then decodes the stored Base64 text back into
     * a bitmap so its size can be checked.
     */
    private static Bitmap encoded(int width, int height) {
        GameSettings gameConfig = GameSettings.getInstance();
        gameConfig.encodeBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        byte[] bytes = Base64.decode(gameConfig.imageBase64, 0);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void encodedPicturesAreAtMostOneHundredSquare() {
        Bitmap large = encoded(300, 120);
        // 300x120 comes back as 100x100, so the aspect ratio is not kept, while 60x40 keeps its
        // width.
        assertEquals(100, large.getWidth());
        assertEquals(100, large.getHeight());
        assertEquals(60, encoded(60, 40).getWidth());
    }

    @Test
    public void chipsAreGroupedInThreesAndAnEmptyNameIsGuest() {
        // Commas separate every three digits, and zero gives a lone 0.
        assertEquals("1,234,567", PreferenceManager.formatChips(1234567L));
        assertEquals("0", PreferenceManager.formatChips(0L));
        assertEquals("Guest", PreferenceManager.displayName(""));
        assertEquals("Bob", PreferenceManager.displayName("Bob"));
    }
}
