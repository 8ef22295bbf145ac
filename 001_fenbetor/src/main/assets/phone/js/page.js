// Asks the backend for the page's data (the query parameters code100 and controller2 name it) and lists it.
var BASE = 'http://server.example:7009/app/';

function param(name) {
    var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
    return m ? decodeURIComponent(m[1]) : null;
}

function setPageTitle(title) {
    document.title = title;
    if (window.jsbrige) {
        jsbrige.setTitle(title);
    }
}

function show(reply, list) {
    if (reply.resultCode != 1) {
        list.innerHTML = '<li>' + reply.resultMsg + '</li>';
        return;
    }
    var items = reply.body.list || [];
    list.innerHTML = items.length ? '' : '<li>暂无数据</li>';
    for (var i = 0; i < items.length; i++) {
        var text = items[i];
        if (typeof text === 'object') {
            var parts = [];
            for (var key in text) {
                parts.push(key + '：' + text[key]);
            }
            text = parts.join('，');
        }
        var li = document.createElement('li');
        li.textContent = text;
        list.appendChild(li);
    }
}

function load(path, list) {
    if (!path) {
        return;
    }
    var xhr = new XMLHttpRequest();
    xhr.open('POST', BASE + path);
    xhr.setRequestHeader('Content-Type', 'application/json');
    var token = window.jsbrige ? jsbrige.getAccessToken() : '';
    if (token) {
        xhr.setRequestHeader('accessToken', token);
    }
    xhr.onload = function () {
        show(JSON.parse(xhr.responseText), list);
    };
    xhr.onerror = function () {
        list.innerHTML = '<li>网络连接失败</li>';
    };
    xhr.send('{}');
}
