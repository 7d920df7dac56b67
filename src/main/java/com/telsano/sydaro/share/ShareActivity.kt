package com.telsano.sydaro.share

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
import com.bumptech.glide.b_2
import com.telsano.sydaro.R
import databinding.ShareBinding
import n0.h_2
import n0.w_2
import sharing.CarouselBoxAlign
import sharing.ShareOption
import app.share.ShareOptionsAdapter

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
        // Missing extras only show a toast; the screen still opens with empty link and title.
        if (!intent.hasExtra("SHARE_LINK") || !intent.hasExtra("SHARE_CONTENT_TITLE")) {
            Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_LONG).show()
        }
        // The content view is set before super.onCreate, which runs at the end of this method.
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
        val imageRequest = b_2.c(this).f(this).f(contentImage)
        val transformedRequest = (
            if (shareLink.contains("podcast")) imageRequest.B(h_2()) else imageRequest.B(w_2(100))
        ).I(b_2.c(this).f(this).e())
        transformedRequest.J(binding.contentImageView)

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
            it.packageName == "System" || try {
                packageManager.getPackageInfo(it.packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        // Afficher les options disponibles dans une grille
        val layoutManager = GridLayoutManager(this, 4)
        binding.shareOptionsList.layoutManager = layoutManager
        val adapter = ShareOptionsAdapter(shareOptions) { shareOption ->
            shareTo(shareOption)
        }
        binding.shareOptionsList.adapter = adapter

        // Registered during onCreate, as the result API requires; the result is ignored.
        shareLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        super.onCreate(savedInstanceState)
    }

    fun shareTo(option: ShareOption) {
        val sendIntent = android.content.Intent().apply {
            action = android.content.Intent.ACTION_SEND
            putExtra(android.content.Intent.EXTRA_TEXT, shareLink)
            type = "text/plain"
            // The "System" marker is also passed to setPackage, so that target resolves only to an
            // app with exactly that package name.
            setPackage(option.packageName)
        }

        val packageName = option.packageName

        // Vérifier si le package est présent, sauf pour "System"
        if (packageName != "System") {
            // The package is checked again because it may have been uninstalled after the list was
            // built.
            try {
                packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // Si le package n'est pas trouvé, afficher un message
                Toast.makeText(this, "${option.label} não está instalado no seu dispositivo", Toast.LENGTH_SHORT).show()
                return
            }
        }
        startActivity(sendIntent)
    }
}
