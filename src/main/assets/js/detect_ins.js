// The browser tab's page script: BrowserJsHolder.loadLocalJsFile evaluates it in the Instagram page.
// It finds the post or story on screen, tells the bridge ADAPTATION_HOLDER its owner and media count
// (startReceiveData), and startCollectData() hands over each media: a plain address as sendDataJson,
// a video the page plays from a blob as sendBlobData (the app then parses the post link itself).
(function () {
    var bridge = window.ADAPTATION_HOLDER;
    var isStory = location.pathname.indexOf('/stories/') === 0;

    // The post at the middle of the screen, else the first post or the story on the page
    function shownRoot() {
        var hit = document.elementFromPoint(innerWidth / 2, innerHeight / 2);
        return (!isStory && hit && hit.closest('article')) || document.querySelector(isStory ? 'section' : 'article') || document.body;
    }

    function postLink(root) {
        if (isStory || /^\/(p|reel|tv)\//.test(location.pathname)) return location.origin + location.pathname;
        var link = root.querySelector('a[href*="/p/"], a[href*="/reel/"]');
        return (link ? link.href : location.href).split('?')[0];
    }

    // Images and videos of the post, without the owner's picture in its header
    function mediaOf(root) {
        var list = [];
        root.querySelectorAll('video, img').forEach(function (el) {
            if (el.closest('header')) return;
            if (el.tagName === 'VIDEO') list.push({ video: el.currentSrc || el.src, poster: el.poster || '' });
            else if (el.width >= 150) list.push({ image: el.currentSrc || el.src });
        });
        return list;
    }

    window.startCollectData = function () {
        var root = shownRoot(), link = postLink(root), list = mediaOf(root);
        list.forEach(function (media) {
            if (media.video && media.video.indexOf('blob:') === 0) bridge.sendBlobData(media.poster, link);
            else if (media.video) bridge.sendDataJson(JSON.stringify({ displayUrl: media.poster, videoUrl: media.video }));
            else bridge.sendDataJson(JSON.stringify({ displayUrl: media.image }));
        });
        bridge.receiveJsParseResult(JSON.stringify({ url: link, count: list.length }));
        bridge.endReceiveData();
    };

    var root = shownRoot(), count = mediaOf(root).length;
    if (count === 0) {
        bridge.reportError(isStory ? 'story' : 'post');
        return;
    }
    var header = root.querySelector('header'), owner = header && header.querySelector('a[href^="/"]');
    var caption = root.querySelector('h1');
    bridge.startReceiveData(JSON.stringify({
        headUrl: header && header.querySelector('img') ? header.querySelector('img').src : '',
        userName: isStory ? location.pathname.split('/')[2] : (owner ? owner.getAttribute('href').split('/')[1] : ''),
        describe: caption ? caption.textContent : ''
    }), count, isStory);
    // The app asks for the media itself (startCollectData) only when there is more than one
    if (count === 1) window.startCollectData();
})();
