/*
 * Checks that a student can open a question paper and a report card. Each list is read through the
 * rows helper, a row's button is tapped, and the URL loaded in the document viewer's WebView is
 * fetched. The opened helper decodes the response as ISO-8859-1, so each byte maps to one char. It
 * then requires the PDF header and the title written as a literal string in parentheses.
 */
package com.galvetia.devbariacollege

import android.view.View
import android.webkit.WebView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL

class QuestionPapersReportCardsTest : CampusScreens() {

    /** The document the viewer loaded: it is served, and it is the PDF made for that title. */
    private fun opened(viewer: Document_view, title: String) {
        val url = shadowOf(viewer.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        val pdf = String(URL(url).readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && "($title)" in pdf)
    }

    @Test
    fun studentOpensAQuestionPaperOfTheirClass() {
        val home = studentHome()
        home.findViewById<View>(R.id.ll_home_question_paper).performClick()
        val papers = next(home, QuestionPaperActivity::class.java)
        val shown = rows(papers, R.id.rv_questionpaperlist, "the papers")
        // The third text of each row is the paper's title, and the list must show the two titles
        // in this order.
        assertEquals(listOf("Chemistry - March 2023", "Physics - March 2023"), shown.map { texts(it)[2] })
        assertEquals("Ravi Shah", texts(shown[1])[0])
        shown[1].findViewById<View>(R.id.urlbtn_questionpaper).performClick()
        opened(next(papers, Document_view::class.java), "Physics - March 2023")
    }

    @Test
    fun studentDownloadsOneOfTheirReportCardsFromTheDrawer() {
        val home = studentHome()
        // The report card screen is reached through the drawer menu's item id, not through a home
        // tile.
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_reportcard, 0)
        val cards = next(home, ReportCardActivity::class.java)
        val shown = rows(cards, R.id.rv_reportcardlist, "the report cards")
        assertEquals(listOf("Unit Test 1", "Semester 1 Final"), shown.map { texts(it)[0] })
        shown[1].findViewById<View>(R.id.btn_report_deownload).performClick()
        opened(next(cards, Document_view::class.java), "Semester 1 Final")
    }
}
