// The console's own scripts: the layout's websocket client hands each message to $.petals.
(function ($) {

    function raise(badge) {
        $(badge).text(parseInt($(badge).text(), 10) + 1).show();
    }

    $.petals = {

        // An activity event: counted, and listed first when the page shows the activity.
        newEvent: function (json) {
            raise('#event-count');
            $('#events').prepend($('<li>').append($('<strong>').text(json.title), ' ', $('<span>').text(json.content)));
        },

        // An alert: counted and shown as a notice.
        newAlert: function (json) {
            raise('#alert-count');
            $.gritter.add({
                title: json.title,
                text: json.content,
                sticky: false,
                time: '2000'
            });
        }
    };
})(jQuery);
