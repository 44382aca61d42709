/*
 * Holds the built-in list of discover topic types, each with a drawable, a string resource, an
 * address and an ordered list of subtypes. The list is one shared mutable instance. Startup code
 * copies cached selection and use times onto these objects and replaces each type's subtype list
 * with a reordered one, so later readers see those changes. The order of entries also matters,
 * since the first three are the ones chosen when an automatic selection is made.
 */
package app.topics

import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType

/**
 * As a singleton, every caller reads and mutates the same TopicsType and TopicsSubType instances
 * for the life of the process.
 */
object TopicsConfig {

    /**
     * Java callers see this as a plain static field with no getter. Entries are built with apply,
     * so each constructor takes only the name and the other properties are set afterwards.
     */
    @JvmField
    val defaultTypeList = arrayListOf(
        TopicsType("Movies").apply {
            // Address values are opaque strings kept exactly as written. Some are reused: this one
            // is shared with the Quotes type and its single subtype.
            address = "10155994923880727"
            // resId and textId come from the generated R class, so renaming a drawable or string
            // resource breaks compilation here.
            resId = R.drawable.topics_type_movies
            textId = R.string.text_movies
            // The declared order is only the starting order. At startup, subtypes with a cached
            // use time move to the front in descending time order, and the rest are shuffled.
            subTypeList = arrayListOf(
                TopicsSubType("Bollywood Movies").apply { address = "785644171535705"; textId = R.string.text_bollywood_movies },
                TopicsSubType("Movie Celebrities").apply { address = "300306850568590"; textId = R.string.text_movie_celebrities },
                TopicsSubType("Romance Movies").apply { address = "571266743272301"; textId = R.string.text_romance_movies },
                TopicsSubType("Comedy").apply { address = "445805859213236"; textId = R.string.text_comedy },
                TopicsSubType("Fantasy Movies").apply { address = "1845816638816306"; textId = R.string.text_fantasy_movies },
                TopicsSubType("United States").apply { address = "2411497869088676"; textId = R.string.text_united_states },
                TopicsSubType("Anime").apply { address = "1132100650151702"; textId = R.string.text_anime },
                TopicsSubType("Cartoons").apply { address = "1630221763898806"; textId = R.string.text_cartoons },
            )
        },
        TopicsType("Quotes").apply {
            address = "10155994923880727"
            resId = R.drawable.topics_type_quotes
            textId = R.string.text_quotes
            // Quotes has a single subtype with the same name, address and string as the type
            // itself.
            subTypeList = arrayListOf(
                TopicsSubType("Quotes").apply { address = "10155994923880727"; textId = R.string.text_quotes },
            )
        },
        TopicsType("Music").apply {
            address = "10155994924430727"
            resId = R.drawable.topics_type_music
            textId = R.string.text_music
            subTypeList = arrayListOf(
                TopicsSubType("Pop Music").apply { address = "1104457256235585"; textId = R.string.text_pop_music },
                TopicsSubType("Rock Music").apply { address = "1781861538554814"; textId = R.string.text_rock_music },
                TopicsSubType("K-Pop").apply { address = "206741089697034"; textId = R.string.text_k_pop },
                TopicsSubType("DJ").apply { address = "279398652740716"; textId = R.string.text_dj },
                TopicsSubType("Electronic Dance Music").apply { address = "1581846665389736"; textId = R.string.text_electronic_dance_music },
                TopicsSubType("Hip Hop and Rap Music").apply { address = "943656532390416"; textId = R.string.text_hip_hop_and_rap_music },
                TopicsSubType("Country Music").apply { address = "1004784969545988"; textId = R.string.text_country_music },
            )
        },
        TopicsType("Games").apply {
            // Games, Fashion and Sports sit outside the first three entries taken for automatic
            // selection. Reordering the types above changes which topics get auto-selected.
            address = "10156104417160727"
            resId = R.drawable.topics_type_games
            textId = R.string.text_games
            subTypeList = arrayListOf(
                TopicsSubType("Video Games").apply { address = "591182567883601"; textId = R.string.text_video_games },
                TopicsSubType("Betting Games").apply { address = "461625354020414"; textId = R.string.text_betting_games },
                TopicsSubType("Toys").apply { address = "1263953046970624"; textId = R.string.text_toys },
            )
        },
        TopicsType("Fashion").apply {
            address = "10156104410190727"
            resId = R.drawable.topics_type_fashion
            textId = R.string.text_fashion
            subTypeList = arrayListOf(
                TopicsSubType("Casual Fashion").apply { address = "1856624524418340"; textId = R.string.text_casual_fashion },
                TopicsSubType("Street Fashion").apply { address = "373222982867065"; textId = R.string.text_street_fashion },
                TopicsSubType("Fashion Design").apply { address = "1028461920940268"; textId = R.string.text_fashion_design },
                TopicsSubType("Gothic Style").apply { address = "164724284439267"; textId = R.string.text_gothic_style },
                TopicsSubType("Sneakers").apply { address = "736933136419726"; textId = R.string.text_sneakers },
                TopicsSubType("Hairstyles").apply { address = "543960606037894"; textId = R.string.text_hairstyles },
                TopicsSubType("Crystal Nails").apply { address = "500507041185835"; textId = R.string.text_crystal_nails },
                TopicsSubType("Tattoos").apply { address = "824690594825522"; textId = R.string.text_tattoos },
            )
        },
        TopicsType("Sports").apply {
            address = "10155868806390727"
            resId = R.drawable.topics_type_sports
            textId = R.string.text_sports
            // The Sneakers entry below repeats the name, address and string of the Fashion
            // subtype, but it is a separate object, so startup updates the two independently.
            subTypeList = arrayListOf(
                TopicsSubType("Basketball").apply { address = "774124322771530"; textId = R.string.text_basketball },
                TopicsSubType("Mixed Martial Arts").apply { address = "355025568029436"; textId = R.string.text_mixed_martial_arts },
                TopicsSubType("Baseball").apply { address = "1553023938108008"; textId = R.string.text_baseball },
                TopicsSubType("American Football").apply { address = "1851506051540253"; textId = R.string.text_american_football },
                TopicsSubType("Sneakers").apply { address = "736933136419726"; textId = R.string.text_sneakers },
                TopicsSubType("Wrestling").apply { address = "369720326807310"; textId = R.string.text_wrestling },
                TopicsSubType("Skateboarding").apply { address = "1384110898583278"; textId = R.string.text_skateboarding },
                TopicsSubType("Soccer").apply { address = "599270816875168"; textId = R.string.text_soccer },
            )
        }
    )
}
