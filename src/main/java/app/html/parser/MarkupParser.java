/*
 * Parses an HTML string into a jsoup Document by filling in a tree builder's fields by hand and
 * then driving the tokeniser directly. The loop asks the tokeniser's current state to read input
 * until something is pending, hands each pending token to the tree builder, and stops at the
 * end-of-file token, where it closes the reader and returns the document. Tokeniser and tree
 * builder share one CharacterReader and the parser's error list.
 */
package app.html.parser;

import org.jsoup.nodes.Document;

import org.jsoup.parser.Parser;

import org.jsoup.parser.CharacterReader;
import org.jsoup.parser.HtmlTreeBuilder;
import org.jsoup.parser.HtmlTreeBuilderState;
import org.jsoup.parser.ParseErrorList;
import org.jsoup.parser.ParseSettings;
import org.jsoup.parser.Token;
import org.jsoup.parser.Tokeniser;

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
    public static Document parse(String html) {
        HtmlTreeBuilder treeBuilder = new HtmlTreeBuilder();
        // A null html makes StringReader throw NullPointerException before any setup happens.
        Reader reader = new StringReader(html);
        // Settings and the error list both come from this Parser, so the tree builder and
        // tokeniser report into the same place.
        Parser global = new Parser(treeBuilder);
        treeBuilder.doc = new Document("");
        treeBuilder.doc.parser(global);
        treeBuilder.parser = global;
        treeBuilder.settings = (ParseSettings) global.settings();

        // create fresh input:
        treeBuilder.reader = new CharacterReader(reader, 32768);
        treeBuilder.currentToken = null;
        treeBuilder.tokeniser = new Tokeniser(treeBuilder.reader, (ParseErrorList) global.getErrors());
        // The open element stack starts with capacity 32 and grows as needed.
        treeBuilder.stack = new ArrayList(32);
        treeBuilder.baseUri = "";
        treeBuilder.state = HtmlTreeBuilderState.Initial;
        treeBuilder.originalState = null;
        treeBuilder.baseUriSetFromDoc = false;
        treeBuilder.headElement = null;
        treeBuilder.formElement = null;
        treeBuilder.formattingElements = new ArrayList();
        treeBuilder.pendingTableCharacters = new ArrayList();
        treeBuilder.emptyEnd = new Token.EndTag();
        treeBuilder.framesetOk = true;
        treeBuilder.fosterInserts = false;

        // run
        Tokeniser tokeniser = treeBuilder.tokeniser;
        while (true) {
            // When nothing is pending, the else branch lets the current state read more input,
            // which may set isEmitPending.
            if (tokeniser.isEmitPending) {
                Token token;
                // emit pending characters first, then the pending token
                StringBuilder buffer = tokeniser.charsBuilder;
                // Buffered characters are sent before the single pending string charsString, and both go
                // before the pending token emitPending. Clearing charsString here sends the next pass straight to emitPending.
                if (buffer.length() != 0) {
                    String data = buffer.toString();
                    // The builder is emptied in place so it can collect the next run of
                    // characters.
                    buffer.delete(0, buffer.length());
                    tokeniser.charsString = null;
                    Token.Character characterToken = tokeniser.charPending;
                    token = characterToken;
                    characterToken.data = data;
                } else {
                    String data = tokeniser.charsString;
                    if (data != null) {
                        Token.Character characterToken = tokeniser.charPending;
                        characterToken.data = data;
                        tokeniser.charsString = null;
                        token = characterToken;
                    } else {
                        tokeniser.isEmitPending = false;
                        token = tokeniser.emitPending;
                    }
                }
                treeBuilder.process(token);
                // charPending and emitPending are reused objects, so each token is reset right
                // after processing, before the tokeniser fills it again.
                token.reset();
                // Only the EOF token ends the loop; every other token leads back to reading.
                if (token.type == Token.TokenType.EOF) { // reached end of file
                    CharacterReader characterReader = treeBuilder.reader;
                    Reader input = characterReader.reader;
                    if (input != null) {
                        // A failed close is ignored; the finally block still drops the reader and
                        // its buffers.
                        try {
                            input.close();
                        } catch (IOException ignored) {
                        } finally {
                            characterReader.reader = null;
                            characterReader.charBuf = null;
                            characterReader.stringCache = null;
                        }
                    }
                    // Drops the builder's references to input, tokeniser and stack, leaving the
                    // document as the only result.
                    treeBuilder.reader = null;
                    treeBuilder.tokeniser = null;
                    treeBuilder.stack = null;
                    return treeBuilder.doc;
                }
            } else {
                // let the current state read more input
                tokeniser.state.read(tokeniser, tokeniser.reader);
            }
        }
    }
}
