package app.html.parser;

import bp.f_2;

import c2.m_2;

import cp.b_2;
import cp.c_2;
import cp.d_2;
import cp.e_2;
import cp.g_2;
import cp.h_2;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * The main entry point for parsing HTML.
 */
public class MarkupParser {

    /**
     * Parses an HTML string into a document.
     *
     * @param html HTML to parse
     */
    public static f_2 parse(String html) {
        b_2 treeBuilder = new b_2();
        Reader reader = new StringReader(html);
        m_2 global = new m_2(treeBuilder);
        treeBuilder.d = new f_2("");
        treeBuilder.d.l = global;
        treeBuilder.a_5 = global;
        treeBuilder.h = (e_2) global.e;

        // create fresh input:
        treeBuilder.b = new cp.a_2(reader, 32768);
        treeBuilder.g = null;
        treeBuilder.c = new h_2(treeBuilder.b, (d_2) global.d);
        treeBuilder.e = new ArrayList(32);
        treeBuilder.f = "";
        treeBuilder.k = c_2.Initial;
        treeBuilder.l = null;
        treeBuilder.m = false;
        treeBuilder.n = null;
        treeBuilder.o = null;
        treeBuilder.p = new ArrayList();
        treeBuilder.q = new ArrayList();
        treeBuilder.r = new g_2.g_3();
        treeBuilder.s = true;
        treeBuilder.t = false;

        // run
        h_2 tokeniser = treeBuilder.c;
        // Each pass either hands one ready token to the tree builder or lets the current state
        // read more input; the loop ends only at end of file.
        while (true) {
            if (tokeniser.e) {
                g_2 token;
                // emit pending characters first, then the pending token
                StringBuilder buffer = tokeniser.g;
                // Buffered characters are sent before the single pending string f, and both go
                // before the pending token d. Clearing f here sends the next pass straight to d.
                if (buffer.length() != 0) {
                    String data = buffer.toString();
                    buffer.delete(0, buffer.length());
                    tokeniser.f = null;
                    g_2.c_2 characterToken = tokeniser.l;
                    token = characterToken;
                    characterToken.b = data;
                } else {
                    String data = tokeniser.f;
                    if (data != null) {
                        g_2.c_2 characterToken = tokeniser.l;
                        characterToken.b = data;
                        tokeniser.f = null;
                        token = characterToken;
                    } else {
                        // The ready flag is cleared only when the real token is taken, so
                        // character data sent first brings the loop back here.
                        tokeniser.e = false;
                        token = tokeniser.d;
                    }
                }
                treeBuilder.b(token);
                // Runs only after the builder has handled the token, since token objects such as
                // the character token are reused.
                token.g();
                // Input is closed and the parser's working references are dropped only at end of
                // file.
                if (token.a_5 == 6) { // reached end of file
                    cp.a_2 characterReader = treeBuilder.b;
                    Reader input = characterReader.b;
                    if (input != null) {
                        try {
                            // A failed close is ignored; finally clears the reader fields either
                            // way.
                            input.close();
                        } catch (IOException ignored) {
                        } finally {
                            characterReader.b = null;
                            characterReader.a = null;
                            characterReader.h = null;
                        }
                    }
                    // Drops the reader, tokeniser and stack so that only the document stays
                    // reachable.
                    treeBuilder.b = null;
                    treeBuilder.c = null;
                    treeBuilder.e = null;
                    return treeBuilder.d;
                }
            } else {
                // let the current state read more input
                tokeniser.c.g(tokeniser, tokeniser.a);
            }
        }
    }
}
