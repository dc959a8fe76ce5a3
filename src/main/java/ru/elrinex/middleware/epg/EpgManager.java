/*
 * Imports guide data for one channel: it streams the XMLTV document at the source's URL, keeps the
 * programmes whose channel attribute equals the source channel's external id, and swaps them in
 * for the stored events they overlap. Parsing is a single pass of a cursor reader, so only the
 * kept events are held. The delete and the save commit together in one transaction.
 */
package ru.elrinex.middleware.epg;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgEvent;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.repository.EpgEventRepository;
import ru.elrinex.middleware.repository.EpgSourceChannelRepository;

@Component
public class EpgManager {

    private static final Logger logger = LogManager.getLogger(EpgManager.class);

    /**
     * Fourteen digits of local time, a space and a numeric offset such as +0300, the form of the
     * start and stop attributes.
     */
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");

    private final EpgEventRepository epgEventRepository;
    private final EpgSourceChannelRepository epgSourceChannelRepository;

    public EpgManager(EpgEventRepository epgEventRepository, EpgSourceChannelRepository epgSourceChannelRepository) {
        this.epgEventRepository = epgEventRepository;
        this.epgSourceChannelRepository = epgSourceChannelRepository;
    }

    /**
     * Reads the XMLTV of the channel's EPG source and stores the programmes of its EPG source
     * channel (matched by external id), replacing the channel's events that overlap their span.
     * The source channel is the stored one: the channel may come from a request naming it by id.
     */
    @Transactional
    public void importEPGForChannel(Channel channel) {
        if (channel.getEpgSourceChannel() == null) {
            return;
        }
        EpgSourceChannel sourceChannel = epgSourceChannelRepository.getOne(channel.getEpgSourceChannel().getId());
        List<EpgEvent> events = new ArrayList<>();
        try (InputStream in = new URL(sourceChannel.getEpgSource().getUrl()).openStream()) {
            XMLInputFactory factory = XMLInputFactory.newInstance();
            // DTD support is off, so a doctype in the feed is not processed and no external
            // entities are fetched.
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader reader = factory.createXMLStreamReader(in);
            // The programme being filled, or null while the reader is inside a programme of
            // another channel.
            EpgEvent event = null;
            while (reader.hasNext()) {
                if (reader.next() != XMLStreamConstants.START_ELEMENT) {
                    continue;
                }
                String element = reader.getLocalName();
                if (element.equals("programme")) {
                    // Reset at every programme, so the title or desc of a skipped programme is
                    // never written onto the previous kept one.
                    event = null;
                    // A programme without a channel attribute gives null here and is skipped.
                    if (sourceChannel.getExternalId().equals(reader.getAttributeValue(null, "channel"))) {
                        event = new EpgEvent();
                        event.setChannel(channel);
                        event.setStart(time(reader.getAttributeValue(null, "start")));
                        event.setStop(time(reader.getAttributeValue(null, "stop")));
                        events.add(event);
                    }
                } else if (event != null && element.equals("title")) {
                    // getElementText reads the whole text and moves the cursor to the end tag.
                    event.setTitle(reader.getElementText());
                } else if (event != null && element.equals("desc")) {
                    event.setDescription(reader.getElementText());
                }
            }
        } catch (IOException | XMLStreamException e) {
            // On a read or parse failure nothing is deleted and no partial list is saved.
            logger.error("EPG import for channel {} failed.", channel.getId(), e);
            return;
        }
        // An empty result keeps the stored events.
        if (!events.isEmpty()) {
            Date start = events.stream().map(EpgEvent::getStart).min(Date::compareTo).get();
            Date stop = events.stream().map(EpgEvent::getStop).max(Date::compareTo).get();
            // An event overlaps when it starts before the new span's stop and stops after its
            // start. For a span of 06:00 to 12:00, an event from 05:00 to 07:00 is deleted, but
            // one from 12:00 to 13:00 is kept, because 12:00 is not less than 12:00.
            epgEventRepository.deleteByChannelAndStartLessThanAndStopGreaterThan(channel, stop, start);
            epgEventRepository.saveAll(events);
        }
        logger.info("Imported {} EPG events for channel {}.", events.size(), channel.getId());
    }

    private static Date time(String xmltvTime) {
        return Date.from(OffsetDateTime.parse(xmltvTime, XMLTV_TIME).toInstant());
    }
}
