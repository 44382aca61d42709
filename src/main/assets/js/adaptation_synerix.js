// The page adaptation script that BrowserFragment's WebView client evaluates at every page start.
// Nothing in the pages needs adapting: the bridge's own page script (detect_ins.js) is loaded by the
// download button.
