package com.telsano.sydaro.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.telsano.sydaro.R
import databinding.ShareBinding
import sharing.CarouselBoxAlign
import sharing.ShareOption

/**
 * Shows the content's title and image and a grid of share targets; a "System" target is always
 * offered, the others only when their package is installed.
 */
class ShareActivity : AppCompatActivity() {
    private lateinit var binding: ShareBinding
    private lateinit var shareLink: String
    private lateinit var contentTitle: String
    private var contentImage: String? = null

    private val viewModel by viewModels<CarouselBoxAlign>()

    // Lanceur pour les résultats d'intent
    lateinit var shareLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras only show a toast; the screen still opens with empty link and title.
        if (!intent.hasExtra("SHARE_LINK") || !intent.hasExtra("SHARE_CONTENT_TITLE")) {
            Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_LONG).show()
        }
        binding = DataBindingUtil.setContentView(this,R.layout.activity_share)

        // Récupérer les données passées en Extra
        shareLink = intent.getStringExtra("SHARE_LINK") ?: ""
        contentTitle = intent.getStringExtra("SHARE_CONTENT_TITLE") ?: ""
        contentImage = intent.getStringExtra("SHARE_CONTENT_IMAGE")

        // Afficher le titre du contenu
        binding.titleText.text = contentTitle

        // Gérer le bouton retour
        binding.backButton.setOnClickListener {
            finish()
        }

        // Charger l'image avec Glide : recadrage rond pour les podcasts, coins arrondis sinon
        val imageRequest = Glide.with(this).load(contentImage)
        val transformedRequest = (
            if (shareLink.contains("podcast")) imageRequest.transform(CircleCrop()) else imageRequest.transform(RoundedCorners(100))
        ).thumbnail(Glide.with(this).asDrawable())
        transformedRequest.into(binding.contentImageView)

        // Liste des options de partage
        val shareOptions = listOf(
            ShareOption.LINK,
            ShareOption.WHATSAPP,
            ShareOption.FACEBOOK,
            ShareOption.LINKEDIN,
            ShareOption.TWITTER,
            ShareOption.DEFAULT
        ).filter {
            // "System" is a marker rather than a real package, so it skips the installation check.
            it.appId == "System" || try {
                packageManager.getPackageInfo(it.appId, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        // Afficher les options disponibles dans une grille
        val layoutManager = GridLayoutManager(this, 4)
        binding.shareOptionsList.layoutManager = layoutManager
        val adapter = ShareButtonsRecyclerAdapter(shareOptions) { shareOption, button ->
            button.setOnClickListener { shareTo(shareOption) }
        }
        binding.shareOptionsList.adapter = adapter

        // Registered during onCreate, as the result API requires; the result is ignored.
        shareLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }

    fun shareTo(option: ShareOption) {
        when (option) {
            ShareOption.LINK -> return copyLink()
            ShareOption.FACEBOOK -> return shareOnFacebook()
            else -> Unit
        }
        val sendIntent = android.content.Intent().apply {
            action = android.content.Intent.ACTION_SEND
            putExtra(android.content.Intent.EXTRA_TEXT, shareLink)
            type = "text/plain"
            // The "System" target is the plain send, offered to every app through the chooser.
            if (option.appId != "System") setPackage(option.appId)
        }

        val packageName = option.appId

        // Vérifier si le package est présent, sauf pour "System"
        if (packageName != "System") {
            // The package is checked again because it may have been uninstalled after the list was
            // built.
            try {
                packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Si le package n'est pas trouvé, afficher un message
                Toast.makeText(this, "${option.title} não está instalado no seu dispositivo", Toast.LENGTH_SHORT).show()
                return
            }
        }
        startActivity(if (packageName == "System") Intent.createChooser(sendIntent, "Compartilhar com:") else sendIntent)
    }

    /** The "link" target: the link on the clipboard. */
    private fun copyLink() {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("Share Sydaro", shareLink))
        Toast.makeText(this, "Link copiado para a área de transferência", Toast.LENGTH_SHORT).show()
    }

    /** The Facebook target: the SDK's share dialog with the link (the app, else the web). */
    private fun shareOnFacebook() {
        ShareDialog(this).show(ShareLinkContent.Builder().setContentUrl(android.net.Uri.parse(shareLink)).build())
    }
}
